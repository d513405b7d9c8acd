// Stand-in for the FBReader engine core (base of its secondary screens), which no registry serves.
package org.zenvovel.common.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class FBActivity extends AppCompatActivity {
	public abstract int layoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());
	}
}
