/*
 * Holds one sync record, and its constructor rejects it unless both the data and the UUID are
 * present and the data parses as a JSON object.
 */
package app.sync4;

import com.torrarex.neebalsync.IncorrectDataException;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncElement {
    public Long localDbId;
    public String elementDescription;
    public String elementData;
    public String elementUuid;

    public SyncElement(String elementData, String elementUUID) throws IncorrectDataException {
        // Both null cases are reported in one message: when both are missing, the header is
        // followed by both "can not be null" lines.
        if (elementData == null || elementUUID == null) {
            String exceptionMsg = " IncorrectDataException : \n";
            if (elementData == null)
                exceptionMsg = exceptionMsg.concat("elementData can not be null \n");
            if (elementUUID == null)
                exceptionMsg = exceptionMsg.concat("elementUuid can not be null \n");
            throw new IncorrectDataException(exceptionMsg);
        } else {
            boolean isValidElementData;
            try {
                // Only a JSON object passes; a JSON array or a plain value makes the constructor
                // throw.
                new JSONObject(elementData);
                isValidElementData = true;
            } catch (JSONException e) {
                isValidElementData = false;
            }
            if (!isValidElementData) {
                throw new IncorrectDataException(" IncorrectDataException : elementData should be a valid json : " + elementData);
            }
            // localDbId and elementDescription are not set here and stay null until assigned.
            this.elementData = elementData;
            this.elementUuid = elementUUID;
        }
    }

}
