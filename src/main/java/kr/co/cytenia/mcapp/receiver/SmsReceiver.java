/*
 * Runs when the SMS Retriever API broadcasts. It reads the status and message text from the intent
 * extras. On success, when the receiver belongs to a SubActivity, it relaunches that activity with
 * the extracted code. A timeout is only logged, and any other status code is ignored.
 */
package kr.co.cytenia.mcapp.receiver;

import app.common.CommonUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import kr.co.cytenia.mcapp.views.sub.SubActivity;

/*
  SMS Retriever로 받은 인증 문자에서 앱 서명 해시를 빼고 숫자만 뽑아
  SubActivity에 "sms" 값으로 전달한다.
 */


public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

            Bundle extras = intent.getExtras();
            // With no extras the status stays RESULT_CANCELED, which matches neither case below,
            // so nothing happens.
            Status status = Status.RESULT_CANCELED;
            if(extras != null){
                status = (Status)extras.get(SmsRetriever.EXTRA_STATUS);
            }

            Log.d("TAG", "SmsReceiver : onReceiver");
            if( status != null){
                try{
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            if(extras != null){
                                // Get SMS message contents
                                String message = (String)extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                                Log.d("TAG", "SmsReceiver : onReceiver(CommonStatusCodes.SUCCESS)");
                                // The code is delivered only when the receiver was registered with
                                // a SubActivity as its context. Any other context drops the
                                // message silently.
                                if(context instanceof  SubActivity){
                                    final String appSignature = CommonUtil.getAppSignatureHashes(context).get(0);
                                    // The signature hash is removed before the digits are kept, so
                                    // that digits inside the hash do not mix into the code.
                                    String messageOnly = message.replace(appSignature, "");
                                    // Keeps only ASCII digits, so a message reading "code: 12-34"
                                    // yields "1234".
                                    messageOnly = messageOnly.replaceAll("[^0-9]","");
                                    Intent intentSms = new Intent(context, SubActivity.class);
                                    intentSms.putExtra("sms", messageOnly);
                                    // With SINGLE_TOP plus CLEAR_TOP, a running SubActivity is
                                    // reused rather than stacked.
                                    intentSms.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                                       Intent.FLAG_ACTIVITY_NEW_TASK |
                                                       Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intentSms);
                                }
                            }
                            break;
                        case CommonStatusCodes.TIMEOUT:
                            // Waiting for SMS timed out
                            Log.d("TAG", "SmsReceiver : onReceiver(CommonStatusCodes.TIMEOUT)");
                            break;
                    }
                }catch(Exception e){
                    // Exceptions from the steps above end here and are only printed. One example
                    // is get(0) on an empty hash list.
                    e.printStackTrace();
                }

            }

        }
    }
}
