/*
 * Loads one page of chemists for the PagedViewModel base, which is constructed with 50. Only
 * chemists that are Active and not QuicklyAdded qualify. A non-empty query also requires a LIKE
 * match on name or code. Results are sorted by name before the offset and limit are applied.
 */
package app.ui.outofclinic;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;

import app.data.repository.ChemistRepository;
import app.location.ui.PagedViewModel;

import data.local.dao.ChemistDao;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.util.LayoutUtils;

public class ChemistPagedLoader extends PagedViewModel<Chemist> {
    public ChemistPagedLoader() {
        super(50);
    }

    @Override
    public List<Chemist> loadPage(String str, int i, int i2) {
        ChemistRepository instance = ChemistRepository.getInstance();
        Boolean bool = Boolean.FALSE;
        Boolean bool2 = Boolean.TRUE;
        ChemistDao chemistDao = instance.chemistDao;
        Objects.requireNonNull(chemistDao);
        QueryBuilder<Chemist> queryBuilder = chemistDao.queryBuilder();
        // greenDAO ANDs the conditions passed to where, so the or() of the name and code matches
        // is one more required condition. An empty string skips that text filter completely.
        if (!str.isEmpty()) {
            String surround = LayoutUtils.surround("%", str, "%");
            queryBuilder.where(ChemistDao.Properties.Active.eq(bool2), ChemistDao.Properties.QuicklyAdded.eq(bool),
                    queryBuilder.or(ChemistDao.Properties.Name.like(surround), ChemistDao.Properties.Code.like(surround), new WhereCondition[0]));
        } else {
            queryBuilder.where(ChemistDao.Properties.Active.eq(bool2), ChemistDao.Properties.QuicklyAdded.eq(bool));
        }
        queryBuilder.orderAsc(ChemistDao.Properties.Name);
        // The offset is a count of rows to skip in the name-sorted list. For example, offset 100
        // with limit 50 returns the 101st to 150th chemists. The limit is set only when i2 is not
        // -1.
        queryBuilder.offset(i);
        if (i2 != -1) {
            queryBuilder.limit(i2);
        }
        return queryBuilder.list();
    }
}
