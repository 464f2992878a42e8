/*
 * Stores key-value Config rows and keeps the ConfigCacheService cache in step by evicting a key
 * whenever that key is written. It also assembles an AwsKeyPair from four named config rows and
 * hashes password strings through CryptoUtils. As with the other repos, one instance is created by
 * init and fetched through getInstance.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.ConfigCacheService;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ConfigDao;

import app.dao.DaoSession;
import app.metrics.CryptoUtils;
import app.sync.AwsKeyPair;

import org.greenrobot.greendao.query.QueryBuilder;

import java.nio.charset.StandardCharsets;

public class ConfigRepo implements Repository<Config> {
    public static ConfigRepo instance;
    /**
     * The cache is held per repo instance, and both write paths remove the written key from it.
     */
    public ConfigCacheService settings = new ConfigCacheService();

    public ConfigDao dao;

    public ConfigRepo(DaoSession daoSession) {
        dao = daoSession.configDao;
    }

    public static ConfigRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Object not initialized, Please call ConfigManager.initialize() in your Application class.");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ConfigRepo(daoSession);
    }

    @Nullable
    @Override
    public Config findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Config entity) {
        Config config = (Config) entity;
        dao.insertOrReplace(config);
        // Removing the key after the write keeps a cached value from outliving the row just
        // stored.
        settings.cache.remove(config.getKey());
    }

    public Config findByKey(String key) {
        QueryBuilder<Config> builder = dao.queryBuilder();
        builder.where(ConfigDao.Properties.Key.eq(key));
        // unique() gives null for an unknown key and throws DaoException if the key appears on
        // several rows.
        return builder.unique();
    }

    public AwsKeyPair getS3Config() {
        Config cAWSAccessKey = findByKey("AWSAccessKey");
        // Each missing key becomes an empty string, so the key pair is built even when none of the
        // four rows exist.
        String AWSAccessKey = cAWSAccessKey != null ? cAWSAccessKey.getValue() : "";

        Config cAWSSecretKey = findByKey("AWSSecretKey");
        String AWSSecretKey = cAWSSecretKey != null ? cAWSSecretKey.getValue() : "";


        Config cS3BucketName = findByKey("S3BucketName");
        String S3BucketName = cS3BucketName != null ? cS3BucketName.getValue() : "";

        Config cS3BucketRegion = findByKey("S3RegionName");
        String S3BucketRegion = cS3BucketRegion != null ? cS3BucketRegion.getValue() : "";


        return new AwsKeyPair(AWSAccessKey, AWSSecretKey, S3BucketName, S3BucketRegion);
    }

    public void updateConfig(Config entity) {
        dao.insertOrReplace(entity);
        settings.cache.remove(entity.getKey());
    }

    /**
     * Hashes an already hashed password once more, the form in which password-hash is compared.
     */
    public String getHashedPassword(String passwordHash) {
        // The explicit UTF-8 encoding makes non-ASCII characters give the same bytes on every
        // device, whatever the default charset.
        return CryptoUtils.sha256Bytes(passwordHash.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Config> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
