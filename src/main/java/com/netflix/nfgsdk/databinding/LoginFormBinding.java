/*
 * Wraps an already inflated login form view and exposes its parts: the country picker, the email
 * and password inputs with their holders and inline error texts, the login, forgot-password and
 * help buttons, the reCAPTCHA disclaimer with its call-to-action, and the show-password text.
 * Unlike the inflate factories, bind does no inflation. It searches the given view's children by
 * id in a fixed order and builds the binding only if every one is present.
 * LoginLayoutBinding.inflate calls bind on the login_form child of its own layout, so this class
 * also serves as the nested form part of that screen.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginFormBinding implements ViewBinding {
    /**
     * getRoot returns this as a ConstraintLayout. bind casts the given view to that type only
     * after all lookups succeed, so passing any other kind of view ends in ClassCastException at
     * that point.
     */
    private final ConstraintLayout rootView;
    /**
     * All public fields are final and set only by the private constructor. bind calls that
     * constructor only after each view has passed a null check, so none of the fields is ever
     * null.
     */
    public final CountryFlagPicker countryPicker;
    public final LinearLayout emailHolder;
    public final NetflixTextView emailInlineError;
    public final NetflixTextButton loginActionBtn;
    public final NetflixTextButton loginActionForgotPass;
    public final NetflixTextButton loginActionHelp;
    public final TextInputEditText loginEmail;
    public final TextInputEditText loginPassword;
    public final LinearLayout passwordHolder;
    public final NetflixTextView passwordInlineError;
    public final RecaptchaDisclaimer recaptchaDisclaimer;
    public final NetflixTextButton recaptchaDisclaimerCta;
    public final NetflixTextView showPassword;

    private LoginFormBinding(ConstraintLayout rootView, CountryFlagPicker countryFlagPicker, LinearLayout linearLayout, NetflixTextView netflixTextView, NetflixTextButton netflixTextButton, NetflixTextButton netflixTextButton2, NetflixTextButton netflixTextButton3, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, LinearLayout linearLayout2, NetflixTextView netflixTextView2, RecaptchaDisclaimer recaptchaDisclaimer, NetflixTextButton netflixTextButton4, NetflixTextView netflixTextView3) {
        this.rootView = rootView;
        this.countryPicker = countryFlagPicker;
        this.emailHolder = linearLayout;
        this.emailInlineError = netflixTextView;
        this.loginActionBtn = netflixTextButton;
        this.loginActionForgotPass = netflixTextButton2;
        this.loginActionHelp = netflixTextButton3;
        this.loginEmail = textInputEditText;
        this.loginPassword = textInputEditText2;
        this.passwordHolder = linearLayout2;
        this.passwordInlineError = netflixTextView2;
        this.recaptchaDisclaimer = recaptchaDisclaimer;
        this.recaptchaDisclaimerCta = netflixTextButton4;
        this.showPassword = netflixTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run as a nested chain: each view is fetched only after the previous one was
     * found, and id holds the id of the last lookup attempted. The thrown message therefore names
     * the first missing view. With login_email absent, for instance, the chain stops there and
     * later ids such as login_password are never looked up.
     */
    public static LoginFormBinding bind(View rootView) {
        int id = R.id.country_picker;
        CountryFlagPicker countryFlagPicker = (CountryFlagPicker) ViewBindings.findChildViewById(rootView, id);
        if (countryFlagPicker != null) {
            id = R.id.email_holder;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.email_inline_error;
                NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
                if (netflixTextView != null) {
                    // imageView is required here, yet it is not passed to the constructor or kept
                    // in any field. Its only effect is that bind fails when the layout lacks it.
                    id = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.login_action_btn;
                        NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindings.findChildViewById(rootView, id);
                        if (netflixTextButton != null) {
                            id = R.id.login_action_forgot_pass;
                            NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindings.findChildViewById(rootView, id);
                            if (netflixTextButton2 != null) {
                                id = R.id.login_action_help;
                                NetflixTextButton netflixTextButton3 = (NetflixTextButton) ViewBindings.findChildViewById(rootView, id);
                                if (netflixTextButton3 != null) {
                                    id = R.id.login_email;
                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (textInputEditText != null) {
                                        id = R.id.login_password;
                                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (textInputEditText2 != null) {
                                            id = R.id.password_holder;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.password_inline_error;
                                                NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (netflixTextView2 != null) {
                                                    // password_text_input_layout works the same way: its
                                                    // presence is checked, but the TextInputLayout is
                                                    // discarded and only the inner login_password edit
                                                    // text is exposed.
                                                    id = R.id.password_text_input_layout;
                                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (textInputLayout != null) {
                                                        id = R.id.recaptcha_disclaimer;
                                                        RecaptchaDisclaimer recaptchaDisclaimer = (RecaptchaDisclaimer) ViewBindings.findChildViewById(rootView, id);
                                                        if (recaptchaDisclaimer != null) {
                                                            id = R.id.recaptcha_disclaimer_cta;
                                                            NetflixTextButton netflixTextButton4 = (NetflixTextButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (netflixTextButton4 != null) {
                                                                id = R.id.show_password;
                                                                NetflixTextView netflixTextView3 = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (netflixTextView3 != null) {
                                                                    // The username input layout is the last required
                                                                    // view. Like the password one, it is checked and
                                                                    // then dropped, and only when it is found does bind
                                                                    // construct the binding.
                                                                    id = R.id.username_text_input_layout;
                                                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textInputLayout2 != null) {
                                                                        // Arguments must follow the private constructor's
                                                                        // parameter order exactly. Several adjacent
                                                                        // parameters share a type (three NetflixTextButtons,
                                                                        // two TextInputEditTexts, two LinearLayouts), so a
                                                                        // swap would still compile but bind the wrong views
                                                                        // to the fields.
                                                                        return new LoginFormBinding((ConstraintLayout) rootView, countryFlagPicker, linearLayout, netflixTextView, netflixTextButton, netflixTextButton2, netflixTextButton3, textInputEditText, textInputEditText2, linearLayout2, netflixTextView2, recaptchaDisclaimer, netflixTextButton4, netflixTextView3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id held in id into its package:type/entry name, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
