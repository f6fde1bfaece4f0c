/*
 * Inflates WelcomeGamesLayoutBinding with a themed inflater, then checks the button label, the
 * image view's class and that the title has text.
 */
package com.netflix.nfgsdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeGamesLayoutBindingTest {
    @Test
    public void inflatesTheWelcomeLayoutAndBindsItsViews() {
        // The wrapper makes theme attributes in the layout resolve against Theme_Nfgsdk rather
        // than the application's own theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Nfgsdk));

        // A null parent means the root is not attached and gets no layout params from a container.
        WelcomeGamesLayoutBinding binding = WelcomeGamesLayoutBinding.inflate(inflater, null);

        // The literal "Sign In" ties this check to the default-locale string.
        assertEquals("Sign In", binding.button.getText().toString());
        assertTrue(binding.getRoot().findViewById(R.id.imageView) instanceof NetflixImageView);
        NetflixTextView title = binding.getRoot().findViewById(R.id.textView2);
        assertFalse(title.getText().toString().isEmpty());
    }
}
