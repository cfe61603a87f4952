// Stand-in for the login screen; sign-in is not rebuilt here: an empty Activity.
package com.evvalio.unlock;

import android.app.Activity;

public class UserLoginActivity extends Activity {
}
