/*
 * Stores Product rows, lists the active ones and finds one by remote id, with syncing passed to
 * SyncHelper. init creates the shared instance that getInstance returns, and getInstance throws
 * before that.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ProductDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProductRepo implements Repository<Product> {
    public ProductDao dao;
    public static ProductRepo instance;

    public ProductRepo(DaoSession daoSession) {

        dao = daoSession.productDao;
    }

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
    public Product findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Product entity) {
        Product product = (Product) entity;
        // An existing primary key is overwritten by insertOrReplace rather than duplicated.
        dao.insertOrReplace(product);
    }

    @Nullable
    public List<Product> getActiveProducts() {
        QueryBuilder<Product> builder = dao.queryBuilder();
        builder.where(ProductDao.Properties.Active.eq(true));
        // list() gives an empty list, not null, when no product is active.
        return builder.list();
    }

    @Nullable
    public Product getByRemoteId(long id) {
        QueryBuilder<Product> builder = dao.queryBuilder();
        builder.where(ProductDao.Properties.RemoteId.eq(id));
        // unique() gives null for no match and throws DaoException if two products share the
        // remote id.
        return builder.unique();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Product> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
