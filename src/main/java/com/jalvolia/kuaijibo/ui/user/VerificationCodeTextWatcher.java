/*
 * Drives a four-box verification-code entry where each box holds one digit. The focused box's
 * position in activity.codeIds decides which character of enteredCode the digit replaces. After a
 * digit, focus moves to the next box, and when the last box fills enteredCode is rebuilt from all
 * four boxes. Once enteredCode is exactly four digits, the phone number and code go to
 * SetPassWordActivity and this screen finishes.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class VerificationCodeTextWatcher implements TextWatcher
{
    final VerificationCodeActivity activity;

    VerificationCodeTextWatcher(VerificationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        //跳框
        int currentId = activity.getCurrentFocus().getId();//找到焦点id

        // Only text of exactly one character is processed; deleting a box to empty leaves
        // enteredCode unchanged, though the four-digit check at the end still runs.
        if (s.length() == 1)
        {
            EditText editText = (EditText) activity.findViewById(currentId);
            String editextContent = editText.getText().toString();
            if (editextContent == null || editextContent.equals(""))
            {
            } else
            {   //当每个edittext输入数字时，将输入的数字放到enteredCode中对应的位置
                for (int i = 0; i < activity.codeIds.length; i++)   //进行循环，匹配不同的IDs
                {     //将editext中获得的输入值替换到字符串中对应位置
                    if (currentId == activity.codeIds[i] && ((EditText) activity.findViewById(currentId)).getText().toString() != null && !((EditText) activity.findViewById(currentId)).getText().toString().equals(""))
                    {
                        StringBuffer sb = new StringBuffer(activity.enteredCode);
                        // Example: with enteredCode "1234" and a 7 typed into the third box (i =
                        // 2), replace(2, 3, "7") gives "1274".
                        sb.replace(i, i + 1, editextContent);
                        activity.enteredCode = sb.toString();
                    }
                }
            }

            // Needs enteredCode to be four characters already. It then replaces it with the four
            // boxes joined in order, so positions written earlier match what the boxes show.
            if (currentId == activity.codeIds[activity.codeIds.length - 1] && activity.enteredCode.length() == 4)
            {                   //并且,当每一个不为空的时候 将每个不为空的字符按顺序添加进字符串中
                if (!((EditText) activity.findViewById(activity.codeIds[0])).getText().toString().equals("") && ((EditText) activity.findViewById(activity.codeIds[0])).getText().toString() != null && !((EditText) activity.findViewById(activity.codeIds[1])).getText().toString().equals("") && ((EditText) activity.findViewById(activity.codeIds[1])).getText().toString() != null && !((EditText) activity.findViewById(activity.codeIds[2])).getText().toString().equals("") && ((EditText) activity.findViewById(activity.codeIds[2])).getText().toString() != null && !((EditText) activity.findViewById(activity.codeIds[3])).getText().toString().equals("") && ((EditText) activity.findViewById(activity.codeIds[3])).getText().toString() != null)
                {
                    activity.enteredCode = "";
                    for (int i = 0; i < activity.codeIds.length; i++)
                    {
                        activity.enteredCode = activity.enteredCode + ((EditText) activity.findViewById(activity.codeIds[i])).getText().toString();
                    }
                }
            }
            for (int i = 0; i < activity.codeIds.length; i++)
            {                       //id等于数组中的元素且不是最后一个时，焦点跳转到下一个输入框上
                // The i + 1 bound stops at the last box, so typing there keeps focus in place.
                if (activity.codeIds[i] == currentId && i + 1 < activity.codeIds.length)
                {
                    activity.findViewById(activity.codeIds[i + 1]).requestFocus();
                }
            }

        }
        /**四位验证码全部填完后，页面跳转到下一个页面SetPassWordActivity，
         验证码随注册请求交给服务器核对*/
        if (activity.enteredCode.matches("\\d{4}"))
        {
            // Reached only when enteredCode is four digits, for example "0427". Any other length
            // or a non-digit character leaves the user on this screen.
            Intent intent = new Intent(activity, SetPassWordActivity.class);
            intent.putExtra("log_out_phone_number", activity.phoneNumber);
            intent.putExtra("log_out_code_number", activity.enteredCode);
            activity.startActivity(intent);
            activity.finish();
        }
    }


    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
