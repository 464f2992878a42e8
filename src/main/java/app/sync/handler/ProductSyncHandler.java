/*
 * Downloads products and the company embedded in each one, storing companies before products so
 * each product can point at its saved company. preProcess records the company's server id for each
 * product and keeps one converted Company per company server id. saveAll inserts those companies,
 * copies the new local ids back into the map and attaches the matching company to each product
 * before inserting the products. Acknowledgements and updateLocal do nothing.
 */
package app.sync.handler;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeProduct;

import app.sync.mapper.CompanyMapper;
import app.data.repository.CompanyRepo;
import app.data.repository.ProductRepo;

import java.util.Collections;
import java.util.List;

public class ProductSyncHandler extends EntitySyncHandler<Product, WeProduct> {
    public CompanyMapper companyMapper = new CompanyMapper();
    /**
     * Company server id to its converted Company; the first product naming a company creates the
     * entry and later ones reuse it.
     */
    public ArrayMap<Long, Company> companies = new ArrayMap<>();
    /**
     * Product server id to company server id. For example, products 7 and 8 of company 3 give 7 to
     * 3 and 8 to 3, and both resolve to the one Company under key 3.
     */
    public ArrayMap<Long, Long> productCompanyIds = new ArrayMap<>();

    public ProductSyncHandler() {
        super("product");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void updateLocal(long id, @NonNull WeProduct WeEntity) {

    }

    @Override
    public void onEntityReceived(Product localEntity) {

    }

    @Override
    public void saveAll(List<Product> productList) {
        List<Company> companiesList = Collections.list(Collections.enumeration(companies.values()));
        CompanyRepo.getInstance().dao.insertOrReplaceInTx(companiesList);
        for (int i = 0; i < companiesList.size(); i++) {
            // This assumes valueAt(i) walks the map in the same order as values(), so each map entry
            // gets the local id of its saved copy.
            companies.valueAt(i).setId(companiesList.get(i).getId());
        }
        // Map company local id with the product
        for (Product product : productList) {
            // Products sent without a company get no company set here.
            if (productCompanyIds.containsKey(product.getRemoteId())) {
                product.setCompany(companies.get(productCompanyIds.get(product.getRemoteId())));
            }
        }

        ProductRepo.getInstance().dao.insertOrReplaceInTx(productList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeProduct.class);
    }

    @Override
    public void preProcess(WeProduct weEntity) {
        if (weEntity.getCompany() != null) {
            productCompanyIds.put(weEntity.getServerId(), weEntity.getCompany().getServerId());
            if (!companies.containsKey(weEntity.getCompany().getServerId())) {
                companies.put(weEntity.getCompany().getServerId(), companyMapper.toLocal(weEntity.getCompany()));
            }
        }
    }
}
