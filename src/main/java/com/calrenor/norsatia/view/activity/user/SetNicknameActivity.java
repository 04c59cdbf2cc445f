/*
 * Screen for editing the nickname. It pre-fills the field from the "nickname" intent extra and
 * enables the title-bar save text only while the field holds non-blank text. On save it hands the
 * field to SetNicknamePresenter, which reports success through setNick; setNick returns the name
 * to the caller under the same "nickname" key with RESULT_OK and closes the screen.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.SetNicknamePresenter;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.SetNicknameView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SetNicknameActivity extends BaseActivity implements SetNicknameView {
    @BindView(R.id.my_account_set_nickname)
    EditText nickname;

    SetNicknamePresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(SetNicknamePresenter.class);
        presenter.setNicknameView(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_nickname_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.my_account_set_nickname_title));
        head_text.setVisibility(View.VISIBLE);
        head_text.setText(getString(R.string.my_account_set_nickname_save));
        // Save starts disabled; change is what enables it once the field holds non-blank text.
        head_text.setEnabled(false);
        head_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The presenter receives the EditText itself rather than a string taken from it.
                presenter.saveChange(nickname);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            nickname.setText(intent.getStringExtra("nickname"));
        }
    }

    @OnTextChanged(R.id.my_account_set_nickname)
    void change(Editable value) {
        // Text that StringUtils.isBlank rejects disables save; any other text enables it and moves
        // the cursor to the end. The isEnabled checks skip setEnabled calls that would not change
        // the state.
        if (!StringUtils.isBlank(value.toString())) {
            nickname.setSelection(value.toString().length());
            if (!head_text.isEnabled())
                head_text.setEnabled(true);
        } else {
            if (head_text.isEnabled())
                head_text.setEnabled(false);
        }
    }

    @Override
    public void setNick(String nick) {
        Intent intent = new Intent();
        intent.putExtra("nickname", nick);
        setResult(RESULT_OK, intent);
        finish();
    }
}
