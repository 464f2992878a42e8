/*
 * Stateless callback that CounsellingToolDownloadSync passes to the repository's sync so the
 * remote id can be stored on a CounsellingToolDownload; the static block creates the one shared
 * INSTANCE when the class loads, and any other object type fails the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;

public final class CounsellingToolDownloadRemoteIdSetter implements Repository.RemoteIdSetter {
    public static final CounsellingToolDownloadRemoteIdSetter INSTANCE;

    @Override
    public final void setRemoteId(Object obj, long j) {
        ((CounsellingToolDownload) obj).setRemoteId(j);
    }

    static {
        CounsellingToolDownloadRemoteIdSetter setter = new CounsellingToolDownloadRemoteIdSetter();
        INSTANCE = setter;
    }
}
