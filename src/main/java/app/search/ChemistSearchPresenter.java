/*
 * Loads the chemists to offer in a search with a single greenDAO query on the repository's DAO.
 * The query returns the active chemists whose ids are in the repository's recent-chemist set.
 */
package app.search;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.ChemistRepository;

import data.local.dao.ChemistDao;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChemistSearchPresenter extends MvpBasePresenter<Object> {
    public List<Chemist> loadChemists() {
        ChemistRepository repository = ChemistRepository.getInstance();
        Set<Long> ids = repository.getRecentChemistIds();
        ChemistDao chemistDao = repository.chemistDao;
        QueryBuilder<Chemist> queryBuilder = chemistDao.queryBuilder();
        WhereCondition activeCondition = ChemistDao.Properties.Active.eq(Boolean.TRUE);
        WhereCondition[] idConditions = {ChemistDao.Properties.Id.in(ids)};
        // where() joins the two conditions with AND, so a recent chemist that is inactive is left
        // out.
        queryBuilder.where(activeCondition, idConditions);
        return queryBuilder.list();
    }

}
