/*
 * Converts answer options between the local Option and the remote WeQuestionOption, and also
 * builds a lighter WeOptionDocument. The EntityMapper overrides only cast and delegate to
 * toLocalOption and toRemoteOption. Both outgoing builders ask QuestionAnswerRepo whether the
 * option needs text before sending its action value.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeOptionDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionOption;

import app.data.repository.OptionRepository;
import app.data.repository.QuestionAnswerRepo;
import app.sync4.SyncElement;

import data.local.dao.OptionDao;

public class OptionConverter extends EntityMapper {

  @Override
  public TableEntity toLocalEntity(WeBaseEntity entity) {
    return toLocalOption((WeQuestionOption) entity);
  }

  @Override
  public WeBaseEntity toRemoteEntity(TableEntity entity) {
    Option option = (Option) entity;
    return toRemoteOption(option);
  }

  @Override
  public void writeEntity(SyncElement syncElement, TableEntity tableEntity) {
    Option answerOption = (Option) tableEntity;
  }

  /**
   * Null gives null. Unlike toRemoteOption, this document carries only id, order, value and text,
   * with no client id or active flag.
   */
  public WeOptionDocument toOptionDocument(Option localOption) {
    if (localOption == null) return null;
    var weOptionDocument = new WeOptionDocument();
    weOptionDocument.setId(localOption.getRemoteId());
    // The order is cast to short; if getOrder returns a wider type, values past the short range
    // wrap, so 40000 would become -25536.
    weOptionDocument.setOrder((short) localOption.getOrder());
    weOptionDocument.setValue(localOption.getDisplayText());
    // When no text is required, text is sent as an empty string rather than left unset.
    if (QuestionAnswerRepo.getInstance().requiresText(localOption)) {
      weOptionDocument.setText(localOption.getActionValue());
    } else {
      weOptionDocument.setText("");
    }
    return weOptionDocument;
  }

  public Option toLocalOption(WeQuestionOption weOptionDocument) {
    // Null gives null.
    if (weOptionDocument == null) return null;
    // The repository singleton is obtained before the option lookup.
    QuestionAnswerRepo.getInstance();
    long serverId = weOptionDocument.getServerId();
    OptionDao optionDao = OptionRepository.getInstance().optionDao;
    // The lookup matches remote id alone; a miss gives a new Option with no local id.
    Option option =
        optionDao.queryBuilder().where(OptionDao.Properties.RemoteId.eq(serverId)).unique();
    if (option == null) {
      option = new Option();
    }
    option.setActive(weOptionDocument.getActive());
    option.setRemoteId(weOptionDocument.getServerId());
    // A null order from the remote side throws NullPointerException here, and this method does not
    // catch it.
    option.setOrder(weOptionDocument.getOrder().shortValue());
    option.setActionValue(weOptionDocument.getValue());
    option.setDisplayText(weOptionDocument.getText());
    return option;
  }

  /**
   * There is no null check here, so a null option throws NullPointerException, unlike
   * toOptionDocument.
   */
  public WeQuestionOption toRemoteOption(Option option) {
    var weOptionDocument = new WeQuestionOption();
    weOptionDocument.setClientId(option.getId());
    weOptionDocument.setServerId(option.getRemoteId());
    weOptionDocument.setActive(option.getActive());
    weOptionDocument.setOrder((short) option.getOrder());
    weOptionDocument.setValue(option.getDisplayText());
    if (QuestionAnswerRepo.getInstance().requiresText(option)) {
      weOptionDocument.setText(option.getActionValue());
    } else {
      weOptionDocument.setText("");
    }
    return weOptionDocument;
  }
}
