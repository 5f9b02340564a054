package com.melterel.adminmemberadd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melterel.navigation.NavigationActivityDelegate;
import com.melterel.uawlocal402.R;

// screen on which an admin adds a member by e-mail address; the address goes to the web page
public class AdminMemberAdd extends Activity {
    private EditText mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_member_add);
        mEmail = (EditText) findViewById(R.id.member_email);
    }

    // the Add button's onClick
    public void onAdd(View view) {
        String email = mEmail.getText().toString().trim();
        if (email.isEmpty()) {
            mEmail.setError(getString(R.string.required));
            return;
        }
        NavigationActivityDelegate.getInstance().getNavigationCordova().triggerMemberAddInWebView(email);
        finish();
    }
}
