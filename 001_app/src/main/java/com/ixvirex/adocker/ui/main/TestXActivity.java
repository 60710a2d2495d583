/*
 * Minimal activity whose whole content is one empty TextView built from the application context.
 */
package com.ixvirex.adocker.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TestXActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(new TextView(getApplicationContext()));
	}
}
