// Stand-in for com.elvishew.xlog.LogConfiguration (not served): the lowest level written and the default tag.
package com.elvishew.xlog;

public final class LogConfiguration {
    final int logLevel;
    final String tag;

    private LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static final class Builder {
        private int logLevel = Integer.MIN_VALUE;
        private String tag = "X-LOG";

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
