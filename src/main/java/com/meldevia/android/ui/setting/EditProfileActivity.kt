/*
 * Shows a read-only personal-data screen: a back header, the stored avatar clipped to a circle,
 * and the stored e-mail in a disabled field. Both values are read from the preferences helper
 * during composition, and nothing on the screen writes them back.
 */
package com.meldevia.android.ui.setting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.meldevia.android.R
import com.meldevia.android.data.prefs.AppPreferencesHelper
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Opened by the Edit button of the settings page's personal-data card. The backend has no call
 * that changes a profile, so this shows the stored avatar and e-mail read-only; back closes it.
 * A plain activity: it needs no injection, it reads the stored values from the preferences.
 */
class EditProfileActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per onCreate and captured by the content lambda, so every recomposition
        // reads the same helper; a recreated activity builds a new one and reads the stored values
        // again.
        val preferencesHelper = AppPreferencesHelper(applicationContext)
        setContent {
            CustomTheme {
                // The outer column fills the screen with the grey background, so the empty space
                // below the short content is grey too.
                Column(
                    modifier = Modifier
                        .background(CustomTheme.customColors.backgroundGray)
                        .fillMaxSize()
                ) {
                    // The trailing lambda is the header's back action; finish() closes this
                    // activity and returns to the one that started it.
                    TopBackHeader(
                        stringResource(id = R.string.personal_data)
                    ) {
                        finish()
                    }

                    // Avatar and e-mail share 16dp padding; a null stored e-mail is shown as an
                    // empty string rather than causing an error.
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The logo shows while the avatar loads.
                        Image(
                            painter = rememberImagePainter(data = preferencesHelper.getUserPicUrl()) {
                                placeholder(R.drawable.logo)
                            },
                            contentDescription = "",
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .size(60.dp)
                                .clip(CircleShape)
                        )

                        // enabled = false and the no-op onValueChange keep it read-only.
                        MyOutlinedTextField(
                            value = preferencesHelper.getUserEmail() ?: "",
                            onValueChange = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(30.dp),
                            textStyle = CustomTheme.typography.s12_medium_l20,
                            contentPadding = PaddingValues(16.dp, 7.dp),
                            enabled = false
                        )
                    }
                }
            }
        }
    }
}
