package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ProductDao;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.h.QueryBuilder;

/**
 * Repository for Product rows, reached through a shared instance that init must set first.
 */
public class ProductRepo implements Repository {
    public ProductDao dao;
    public static ProductRepo instance;

    public ProductRepo(DaoSession daoSession) {

        dao = daoSession.productDao;
    }

    /**
     * Throws until init has run.
     */
    public static ProductRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ProductRepo(daoSession);
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        Product product = (Product) entity;
        dao.x(product);
    }

    /**
     * Gives only products whose Active flag is true.
     */
    @Nullable
    public List<Product> getActiveProducts() {
        QueryBuilder<Product> builder = new QueryBuilder<>(dao);
        builder.a_4.a(ProductDao.Properties.Active.a(true));
        return builder.n();
    }

    /**
     * Looks up by the remote id column rather than the local key; gives null when nothing matches.
     */
    @Nullable
    public Product getByRemoteId(long id) {
        QueryBuilder<Product> builder = new QueryBuilder<>(dao);
        builder.a_4.a(ProductDao.Properties.RemoteId.a(id));
        return builder.p();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
