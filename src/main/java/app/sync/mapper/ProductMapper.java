/*
 * Turns a remote WeProduct into a local Product by copying its fields, dosage form, team and
 * division onto the stored product with the same remote id, or onto a new Product when none
 * exists.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDivision;
import com.torrarex.cipla.breathefree.data.remote.model.WeProduct;
import com.torrarex.cipla.breathefree.data.remote.model.WeTeam;

import app.data.repository.ProductRepo;
import app.sync4.SyncElement;

public class ProductMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity entity) {
        WeProduct weProduct = (WeProduct) entity;
        // Reusing the stored object keeps its other local fields, so repeated syncs of one remote
        // product update one object; getServerId is the lookup key.
        Product product = ProductRepo.getInstance().getByRemoteId(weProduct.getServerId());
        if (product == null) {
            product = new Product();
        }
        product.setRemoteId(weProduct.getServerId());
        product.setActive(weProduct.getActive());
        product.setProductName(weProduct.getProductName());
        product.setProductType(weProduct.getProductType());
        product.setSkuCode(weProduct.getSkuCode());
        product.setPrice(weProduct.getMrp());
        // Dosage fields are overwritten only when a dosage form is sent, so an existing product
        // otherwise keeps its old dosage name and id.
        if (weProduct.getDosageForm() != null) {
            product.setDosageName(weProduct.getDosageForm().getName());
            product.setDosageRemoteId(weProduct.getDosageForm().getServerId());
        }
        WeTeam weTeam = weProduct.getTeam();


        // Team and division are replaced on every call: absent remote values set them to null,
        // clearing what the existing product held.
        Product.Team team = weTeam == null ? null : new Product.Team();
        if (team != null) {
            team.setTeamName(weTeam.getName());
            team.setTeamCode(weTeam.getCode());
            team.setRemoteId(weTeam.getServerId());
            team.setActive(weTeam.getActive());
        }
        product.setTeam(team);

        WeDivision weDivision = weProduct.getDivision();

        // Only name and code are copied into the division, unlike the team, which also gets its
        // remote id and active flag.
        Product.Division division = weDivision == null ? null : new Product.Division();
        if (division != null) {
            division.setDivisionName(weDivision.getName());
            division.setDivisionCode(weDivision.getCode());

        }

        product.setDivision(division);
        return product;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity entity) {

        Product product = (Product) entity;


        return null;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        Product product = (Product) entity;


    }
}
