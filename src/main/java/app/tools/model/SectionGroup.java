/*
 * A titled group of tools, where allTools keeps the full list and tools holds what SectionFilter
 * currently shows.
 */
package app.tools.model;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import java.util.List;

public class SectionGroup {
    public String title;
    public List<CounsellingTool> allTools;
    public List<CounsellingTool> tools;

    public SectionGroup(String title, List<CounsellingTool> list) {
        this.title = title;
        this.tools = list;
        // Both fields start out as the same list object.
        this.allTools = list;
    }
}
