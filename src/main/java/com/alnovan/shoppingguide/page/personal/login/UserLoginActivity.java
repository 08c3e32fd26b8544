/*
 * Reads the trimmed account text when the button is tapped, rejects an empty one with a toast, and
 * otherwise sends it with route user/login on an IO thread. Back on the main thread, success
 * stores the returned token and closes the screen; a refused answer toasts the server's message,
 * and a failed request toasts a network hint.
 */
package com.alnovan.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The login screen, in its plainest form: an account field and a button. The sign-in service
 * answers with a token, which is kept for {@link LoginChecker}.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        TitleBar.setup(this, "登录");
        final EditText account = (EditText) findViewById(R.id.edt_login_account);
        // The text is read and trimmed at tap time, so an account of spaces alone counts as empty.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(account.getText().toString().trim()));
    }

    private void login(String account) {
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/login");
        params.put("account", account);
        ApiClient.getService(ApiClient.BASE_URL).login(RequestParamsUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Saves the value under the answer's token key, then finishes so the user
                        // returns to the screen that opened login.
                        LoginChecker.saveToken(this, result.getData().get("token"));
                        finish();
                    } else {
                        Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show());
    }
}
