/*
 * Fills Token's eight view fields from the given source, looking each one up by its layout id and
 * casting it to the field's type. unbind resets the same eight fields to null. bind has to run
 * before Token uses any of these fields.
 */
package es.valnolix.eleaalerts.Activities;

import android.view.View;

import butterknife.ButterKnife;

import es.valnolix.eleaalerts.R;


public class Token$$ViewBinder<T extends es.valnolix.eleaalerts.Activities.Token> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so an id absent from the source makes the finder throw, with the
     * quoted description naming the field. For example, send_email_button is cast into the email
     * Button.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.token_text, "field 'tokenText'");
        target.tokenText = finder.castView(view, R.id.token_text, "field 'tokenText'");
        view = finder.findRequiredView(source, R.id.send_email_button, "field 'email'");
        target.email = finder.castView(view, R.id.send_email_button, "field 'email'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_pass, "field 'userPass'");
        target.userPass = finder.castView(view, R.id.user_pass, "field 'userPass'");
        view = finder.findRequiredView(source, R.id.register_name, "field 'registerName'");
        target.registerName = finder.castView(view, R.id.register_name, "field 'registerName'");
        view = finder.findRequiredView(source, R.id.server_register, "field 'registerServer'");
        target.registerServer = finder.castView(view, R.id.server_register, "field 'registerServer'");
        view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton'");
        target.registerButton = finder.castView(view, R.id.register_button, "field 'registerButton'");
        view = finder.findRequiredView(source, R.id.no_registered_title, "field 'registeredTitle'");
        target.registeredTitle = finder.castView(view, R.id.no_registered_title, "field 'registeredTitle'");
    }

    /**
     * Drops all eight view references, which stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tokenText = null;
        target.email = null;
        target.userName = null;
        target.userPass = null;
        target.registerName = null;
        target.registerServer = null;
        target.registerButton = null;
        target.registeredTitle = null;
    }
}
