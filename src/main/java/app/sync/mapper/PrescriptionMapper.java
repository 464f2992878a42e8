package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocumentHolder;
import com.torrarex.cipla.breathefree.data.remote.model.WeProductDocument;

import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionMapper extends EntityMapper {


    @Override
    public TableEntity toLocalEntity(WeBaseEntity entity) {
        // A null entity passes the cast and yields null from toPrescription.
        return toPrescription((WePrescriptionDocument) entity);
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity entity) {
        // entity must be a non-null Prescription, since the getters below dereference it.
        Prescription prescription = (Prescription) entity;
        WePrescriptionDocument wePrescriptionDocument = new WePrescriptionDocument();
        // The product fields are flattened back into a nested WeProductDocument, which is always
        // attached to the result even when every field is null.
        WeProductDocument weProductDocument = new WeProductDocument();
        weProductDocument.setProductId(prescription.getProductRemoteId());
        weProductDocument.setProductName(prescription.getProductName());
        weProductDocument.setCiplaOwnedCompany(prescription.getIsCiplaOwnedCompany());
        weProductDocument.setCompanyId(prescription.getCompanyRemoteId());
        weProductDocument.setCompanyName(prescription.getCompanyName());
        weProductDocument.setDosageFormId(prescription.getDosageFormRemoteId());
        weProductDocument.setDosageFormName(prescription.getDosageFormName());
        wePrescriptionDocument.setProduct(weProductDocument);
        wePrescriptionDocument.setChangeOfDevice(prescription.getFoundDeviceChange());
        wePrescriptionDocument.setDuration(prescription.getDuration());
        wePrescriptionDocument.setPrice(prescription.getPrice());
        wePrescriptionDocument.setStatus(prescription.getStatus());
        // The device list and the quantity are set only when present, leaving the document's own
        // values otherwise.
        if (prescription.getChangeOfDeviceList() != null) {
            wePrescriptionDocument.setChangeOfDeviceList(prescription.getChangeOfDeviceList());
        }
        if (prescription.getQuantity() != null) {
            // longValue truncates toward zero, so a local quantity of 2.7 is sent as 2 and the
            // fraction is lost.
            wePrescriptionDocument.setQuantity(prescription.getQuantity().longValue());
        }
        wePrescriptionDocument.setDate(prescription.getDateOfChange());
        return wePrescriptionDocument;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        Prescription prescription = (Prescription) entity;
    }

    /**
     * Returns null for null input; otherwise copies the fields into a new Prescription, without
     * looking up any stored one by id.
     */
    public Prescription toPrescription(WePrescriptionDocument wePrescriptionDocument) {
        if (wePrescriptionDocument == null) {
            return null;
        }
        Prescription prescription = new Prescription();
        prescription.setDuration(wePrescriptionDocument.getDuration());
        // A remote quantity of 3 becomes 3.0; a missing quantity leaves the Prescription's own
        // value.
        if (wePrescriptionDocument.getQuantity() != null) {
            prescription.setQuantity(wePrescriptionDocument.getQuantity().floatValue());
        }
        prescription.setPrice(wePrescriptionDocument.getPrice());
        prescription.setFoundDeviceChange(wePrescriptionDocument.getChangeOfDevice());
        if (wePrescriptionDocument.getChangeOfDeviceList() != null) {
            prescription.setChangeOfDeviceList(wePrescriptionDocument.getChangeOfDeviceList());
        }
        // Without a product, the product, company and dosage-form fields stay unset; with one,
        // only the owned-company flag is copied conditionally, so a null flag keeps the model's
        // value.
        if (wePrescriptionDocument.getProduct() != null) {
            prescription.setProductRemoteId(wePrescriptionDocument.getProduct().getProductId());
            prescription.setProductName(wePrescriptionDocument.getProduct().getProductName());
            if (wePrescriptionDocument.getProduct().getCiplaOwnedCompany() != null) {
                prescription.setIsCiplaOwnedCompany(wePrescriptionDocument.getProduct().getCiplaOwnedCompany());
            }
            prescription.setCompanyRemoteId(wePrescriptionDocument.getProduct().getCompanyId());
            prescription.setCompanyName(wePrescriptionDocument.getProduct().getCompanyName());
            prescription.setDosageFormRemoteId(wePrescriptionDocument.getProduct().getDosageFormId());
            prescription.setDosageFormName(wePrescriptionDocument.getProduct().getDosageFormName());
        }
        prescription.setStatus(wePrescriptionDocument.getStatus());
        // A missing remote date leaves dateOfChange as the model's default.
        if (wePrescriptionDocument.getDate() != null) {
            prescription.setDateOfChange(wePrescriptionDocument.getDate());
        }
        return prescription;
    }

    /**
     * Returns null for a null or empty list; otherwise one document per element, in order.
     */
    public WePrescriptionDocumentHolder toDocumentHolder(List<Prescription> products) {
        WePrescriptionDocumentHolder weProductDocumentHolder = null;

        if (products != null && !products.isEmpty()) {

            weProductDocumentHolder = new WePrescriptionDocumentHolder();

            List<WePrescriptionDocument> weProductDocuments = new ArrayList<>();

            for (Prescription prescription : products) {

                // A null prescription becomes a null item rather than being dropped, so the items
                // keep the input's size and positions: [p1, null, p2] gives [d1, null, d2].
                WePrescriptionDocument weProductDocument = prescription == null
                        ? null
                        : new WePrescriptionDocument();


                if (weProductDocument != null) {
                    weProductDocument.setDuration(prescription.getDuration());
                    weProductDocument.setPrice(prescription.getPrice());
                    // Quantity is guarded and truncated here as in toRemoteEntity, but the device
                    // list and date below are copied even when null.
                    if (prescription.getQuantity() != null) {
                        weProductDocument.setQuantity(prescription.getQuantity().longValue());
                    }
                    WeProductDocument weProductDocument1 = new WeProductDocument();

                    weProductDocument1.setProductName(prescription.getProductName());
                    weProductDocument1.setProductId(prescription.getProductRemoteId());


                    weProductDocument1.setDosageFormName(prescription.getDosageFormName());
                    weProductDocument1.setDosageFormId(prescription.getDosageFormRemoteId());


                    weProductDocument1.setCompanyName(prescription.getCompanyName());
                    weProductDocument1.setCompanyId(prescription.getCompanyRemoteId());
                    weProductDocument1.setCiplaOwnedCompany(prescription.getIsCiplaOwnedCompany());

                    weProductDocument.setProduct(weProductDocument1);


                    weProductDocument.setChangeOfDevice(prescription.getFoundDeviceChange());
                    weProductDocument.setStatus(prescription.getStatus());
                    weProductDocument.setChangeOfDeviceList(prescription.getChangeOfDeviceList());
                    weProductDocument.setDate(prescription.getDateOfChange());

                }

                weProductDocuments.add(weProductDocument);

            }


            weProductDocumentHolder.setItems(weProductDocuments);

        }

        return weProductDocumentHolder;
    }
}
