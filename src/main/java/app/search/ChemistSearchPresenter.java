package app.search;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.ChemistRepository;

import data.local.dao.ChemistDao;

import java.util.List;
import java.util.Set;

import k.a.a.h.i_2;
import k.a.a.h.k_2;

/**
 * Finds active chemists whose ids are in the repository's id set.
 */
public class ChemistSearchPresenter extends MvpBasePresenter<Object> {
    public List<Chemist> loadChemists() {
        ChemistRepository repository = ChemistRepository.getInstance();
        Set<Long> ids = repository.getChemistIds();
        ChemistDao chemistDao = repository.chemistDao;
        i_2 queryBuilder = new i_2<>(chemistDao);
        k_2 activeCondition = ChemistDao.Properties.Active.a(Boolean.TRUE);
        k_2[] idConditions = {ChemistDao.Properties.Id.b(ids)};
        // Active and id membership are joined as conditions of one query, so both must hold.
        queryBuilder.a_4.a(activeCondition, idConditions);
        return queryBuilder.n();
    }

}
