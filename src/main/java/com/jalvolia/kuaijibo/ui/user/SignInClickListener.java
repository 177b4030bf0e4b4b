/*
 * Click handler for the sign-in screen. The login button runs three checks in order and toasts for
 * the first that fails: the phoneValid flag, an 11-character number, and a password of at least
 * six characters. When all pass it encrypts both values and makes two requests. One goes through
 * the activity's SignMobileLogin, the other through AccountApi.signMoblieLogin, whose reply goes
 * to SignInLoginCallback. Other buttons clear a field or open the forgotten-password or
 * registration screens.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserSession;

import org.json.JSONException;

class SignInClickListener implements View.OnClickListener
{
    final SignInActivity activity;

    SignInClickListener(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_sign_in_page:
                // The shared static button is disabled before validation. Only an edit
                // (SignInTextWatcher) or a failed login (SignInLoginCallback) enables it again, so
                // after a validation toast it stays disabled until the user types.
                SignInActivity.btn.setEnabled(false);
                activity.mobileNum = activity.mobileNumEdit.getText().toString().trim();
                // phoneValid is written by SignInTextWatcher; when it is false the message text
                // comes from the activity's mobileNumHint for the current number.
                if (!activity.phoneValid)
                {
                    //弹吐司
                    String notice = activity.mobileNumHint(activity.mobileNum);
                    Toast.makeText(activity, notice, Toast.LENGTH_LONG).show();
                } else
                {
                    //判断账号是否为11位
                    if (activity.mobileNumEdit.getText().toString().trim().length() < 11)
                    {
                        //弹吐司
                        Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_LONG).show();
                    } else
                    {
                        //判断密码是否至少6位
                        if (activity.passwordEdit.getText().toString().trim().length() < 6)
                        {
                            //弹吐司
                            Toast.makeText(activity, "请输入至少六位密码", Toast.LENGTH_LONG).show();
                        } else
                        {
                            //点击登录后为登录中
                            SignInActivity.btn.setText("登录中...");
                            final String mobileNum = activity.mobileNumEdit.getText().toString().trim();
                            final String password = activity.passwordEdit.getText().toString().trim();
                            //用户登录账号密码，登录
                            try
                            {
                                // Exceptions from this call are only logged, so the AccountApi
                                // request below still runs even if this one fails.
                                activity.SignMobileLogin(
                                        UserSession.encrypt(mobileNum),
                                        UserSession.encrypt(password),
                                        "YOUR_CHANNEL_ID", "android");
                            } catch (Exception e )
                            {
                                e.printStackTrace();
                            }
                            try
                            {
                                // Encryption is repeated for this request. A JSONException is only
                                // logged, while any other failure sends code -7 to the callback,
                                // which toasts and restores the button.
                                AccountApi.signMoblieLogin(activity, UserSession.encrypt(mobileNum), UserSession.encrypt(password), new SignInLoginCallback(this));
                            } catch (JSONException e1)
                            {
                                e1.printStackTrace();

                                Log.d("haoran","e1:"+e1.toString());
                            } catch (Exception e1)
                            {
                                e1.printStackTrace();

                                Log.d("haoran","e2:"+e1.toString());
                                new SignInLoginCallback(this).onError(-7);
                            }
                        }
                    }
                }
                break;
            case R.id.zhanghao_delete_number:
                activity.mobileNumEdit.setText("");
                break;
            case R.id.password_delete_number:
                activity.passwordEdit.setText("");
                break;
            case R.id.tv_sign_in_forgent_pw:
                Intent intent = new Intent(activity, FindPassWordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_sign_in_go_registration:
                Intent i = new Intent(activity, RegistrationActivity.class);
                activity.startActivity(i);
                break;
            default:
                break;
        }
    }
}
