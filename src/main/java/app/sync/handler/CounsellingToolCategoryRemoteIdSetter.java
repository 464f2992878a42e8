/*
 * Shared stateless callback that the category repository's sync uses to write the remote id onto a
 * CounsellingToolCategory; passing any other type fails the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;

public final class CounsellingToolCategoryRemoteIdSetter implements Repository.RemoteIdSetter {


    public static final CounsellingToolCategoryRemoteIdSetter INSTANCE =
            new CounsellingToolCategoryRemoteIdSetter();


    @Override
    public final void setRemoteId(Object obj, long j) {
        ((CounsellingToolCategory) obj).setRemoteId(j);
    }
}
