/*
 * Binds the views of AlarmDetail's layout to its annotated fields and clears them again. bind
 * looks up each of the ten ids in source and casts the result to the field's type. unbind sets the
 * same ten fields back to null. The target's layout must already be in place before bind runs,
 * since every lookup is required.
 */
package es.valnolix.eleaalerts.Activities;

import android.view.View;

import butterknife.ButterKnife;

import es.valnolix.eleaalerts.R;

public class AlarmDetail$$ViewBinder<T extends AlarmDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView and then castView. The quoted text names the target
   * field, so a missing view or a wrong type is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alarm_date, "field 'alertDate'");
    target.alertDate = finder.castView(view, R.id.alarm_date, "field 'alertDate'");
    view = finder.findRequiredView(source, R.id.alarm_type, "field 'alertType'");
    target.alertType = finder.castView(view, R.id.alarm_type, "field 'alertType'");
    view = finder.findRequiredView(source, R.id.alarm_name, "field 'alertName'");
    target.alertName = finder.castView(view, R.id.alarm_name, "field 'alertName'");
    view = finder.findRequiredView(source, R.id.alarm_who, "field 'alertWho'");
    target.alertWho = finder.castView(view, R.id.alarm_who, "field 'alertWho'");
    view = finder.findRequiredView(source, R.id.alarm_address, "field 'alertAddress'");
    target.alertAddress = finder.castView(view, R.id.alarm_address, "field 'alertAddress'");
    view = finder.findRequiredView(source, R.id.prioritycircle, "field 'circle'");
    // No cast is needed here because the circle field is declared as a plain View.
    target.circle = view;
    view = finder.findRequiredView(source, R.id.alertIconState, "field 'alertIcon'");
    target.alertIcon = finder.castView(view, R.id.alertIconState, "field 'alertIcon'");
    view = finder.findRequiredView(source, R.id.alarmimage, "field 'alarmimage'");
    target.alarmimage = finder.castView(view, R.id.alarmimage, "field 'alarmimage'");
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'");
    view = finder.findRequiredView(source, R.id.callButton, "field 'callButton'");
    target.callButton = finder.castView(view, R.id.callButton, "field 'callButton'");
  }

  /**
   * Nulling every bound field drops the target's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.alertDate = null;
    target.alertType = null;
    target.alertName = null;
    target.alertWho = null;
    target.alertAddress = null;
    target.circle = null;
    target.alertIcon = null;
    target.alarmimage = null;
    target.doneButton = null;
    target.callButton = null;
  }
}
