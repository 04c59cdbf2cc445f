/*
 * Reads phone numbers from the contacts provider into a list and either returns the tapped entry
 * to the caller or starts an SMS to it. The mode flag is read in initTitle and kept for itemClick;
 * BaseActivity runs initTitle before initView and initPresenter, so the flag is ready before any
 * tap. initView sets the adapter before calling the parent so the list receives it. initPresenter
 * fills the adapter unless the caller said the user refused access.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.WlBaseAdapter;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.view.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts (name and number). A tapped contact is returned as "name" and "phone";
 * in invite mode ("isInvite") it gets the invite text by SMS instead. With "isRefuse" (the user
 * refused the address book) nothing is read.
 */
public class ContactListActivity extends BaseListActivity {

    private boolean isInvite;

    @Override
    public void initTitle() {
        super.initTitle();
        isInvite = getIntent().getBooleanExtra("isInvite", false);
        if (head_title != null) {
            head_title.setText(getString(isInvite ? R.string.home_contact_invite_title : R.string.customer_contact));
        }
    }

    @Override
    public void initView() {
        // Must be assigned before super.initView(), which passes adapter to the list's setAdapter.
        adapter = new ContactAdapter();
        super.initView();
        TextView empty = (TextView) findViewById(R.id.empty_view);
        if (empty != null) {
            // The same flag initPresenter checks: when it is set, the list stays empty and this
            // text explains why.
            boolean refused = getIntent().getBooleanExtra("isRefuse", false);
            empty.setText(getString(refused ? R.string.home_contact_refused : R.string.home_contact_empty));
        }
    }

    @Override
    protected void initPresenter() {
        if (!getIntent().getBooleanExtra("isRefuse", false)) {
            adapter.refreshItems(readContacts());
        }
    }

    private List<String[]> readContacts() {
        List<String[]> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Phone.CONTENT_URI yields one row per phone number, not per contact, so a contact
            // with two numbers appears twice. Rows are sorted by display name.
            cursor = getContentResolver().query(Phone.CONTENT_URI,
                    new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } catch (SecurityException e) {
            // Without the contacts permission the query throws. The error is logged and the list
            // built so far, possibly empty, is returned and shown.
            LogUtil.i(">>>>no permission to read contacts: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return contacts;
    }

    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] contact = (String[]) adapter.getItem(position);
        if (isInvite) {
            String code = getApp().getUserBean().getInviteCode();
            // A null invite code becomes empty text in the message rather than the word null.
            String text = getString(R.string.home_invite_text, code == null ? "" : code);
            // The smsto scheme with the number opens an SMS app addressed to that number. The text
            // travels in the sms_body extra, and this screen stays open.
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", contact[1], null));
            sms.putExtra("sms_body", text);
            startActivity(sms);
        } else {
            Intent data = new Intent();
            data.putExtra("name", contact[0]);
            data.putExtra("phone", contact[1]);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Rows: name, then number. Items are {name, number}. */
    private static class ContactAdapter extends WlBaseAdapter<String[]> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            String[] contact = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(contact[0]);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(contact[1]);
            return convertView;
        }
    }
}
