/*
 * Common base for activities; adds nothing to the platform Activity.
 */
package com.talvelor.activites;

import android.app.Activity;

public class BaseActivity extends Activity {
}
