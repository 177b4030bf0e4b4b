/*
 * Builds an Alipay payment request from KeChengActivity's address, lesson info, course and invoice
 * fields, stores it on the activity and sends it with AccountApi.payMoney. The reply is a
 * "#"-separated string. When its first part is "0", the second part becomes the activity's payData
 * and a PayChargeTask is started with an "alipay" ChargeArgs. Any exception, such as a missing
 * address, course or order number or a short reply, is printed, and the payment stops without
 * further effect.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.os.AsyncTask;

import com.blueware.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.jalvolia.kuaijibo.domain.Metadata;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.prefs.DeviceInfo;

import com.jalvolia.kuaijibo.prefs.UserStore;

class AlipayPayRunnable implements Runnable {
    final KeChengActivity keChengActivity;
    AlipayPayRunnable(KeChengActivity activity) {
        keChengActivity = activity;
    }
    public void run() {
        try {
            AccountApi accountApi = new AccountApi();
            PayInformation payInformation = new PayInformation();
            Metadata meta = new  Metadata();

            meta.setAddress(keChengActivity.address.getLocalstreet());
            meta.setAddressName(keChengActivity.address.getName());
            meta.setAddressPhone(keChengActivity.address.getPhoneNumber());         
            meta.setBookTime(keChengActivity.lessonInfo.getLesDate()); 
            meta.setCourseId(keChengActivity.lessonInfo.getLesCycle());
            meta.setDeliveryTime(""); 
            meta.setDescription(keChengActivity.course.getDesc()); 
            // The invoice text joins both fields: unitOrPerson "单位" with unitAddress "A" gives
            // "单位(A)", and a null unitAddress gives "单位(null)" through string concatenation.
            meta.setInvoceTpye(keChengActivity.unitOrPerson+"(" +keChengActivity.unitAddress+")");
            meta.setTeacherId(keChengActivity.course.getTeacherId()); 

            payInformation.setUserId(UserStore.getUserUID(keChengActivity));                 
            payInformation.setApplyType("3");        
            // When DeviceInfo returns no IMEI (null), the date-time string from DeviceInfo serves
            // as the machine id instead.
            String imei = DeviceInfo.getPhoneIMEI(keChengActivity);
            if (imei == null) {
                imei = DeviceInfo.getDateTime();
            }
            payInformation.setMachineId(imei);
            payInformation.setAppCode("KJB");        
            // orderNumber must already be set by PaymentRunnable; a null value throws here.
            payInformation.setOrderNumber(keChengActivity.orderNumber.trim());         

            payInformation.setProductName(keChengActivity.course.getName());                 
            payInformation.setProductBody(keChengActivity.course.getDesc());   
            // Product price and pay price both take the course price, and the coupon price is "0",
            // so no discount is applied.
            payInformation.setProductPrice(keChengActivity.course.getPrice());                
            payInformation.setCouponPrice("0");       
            payInformation.setPayPrice(keChengActivity.course.getPrice());            
            payInformation.setChannel("alipay");            
            payInformation.setClientIp(CommonUtils.getLocalIpAddress(keChengActivity));           
            payInformation.setDescription(keChengActivity.course.getDesc());                  
            payInformation.setMetadata(meta);                 
            payInformation.setProductId(keChengActivity.course.getId());                 
            payInformation.setUserMobile(keChengActivity.address.getPhoneNumber());  
            // The request is stored on the activity before it is sent, so it stays there even when
            // payMoney throws or the reply reports failure.
            keChengActivity.payInformation = payInformation;
            String resul = accountApi.payMoney(payInformation).toString();
            // Example: a reply of "0#abc" splits into ["0", "abc"], gives code 0 and sets payData
            // to "abc". A reply "0" with no "#" has no rets[1], so the exception lands in the
            // catch below.
            String[] rets = resul.split("#");
            String ret = rets[0];
            int code = -1;
            // "-1" maps to code 1 and anything else to -1. Only code 0 is acted on, so both
            // failure codes end the run without effect.
            switch (ret) {
            case "0":
                code = 0;
                break;
            case "-1":
                code = 1;
                break;
            default:
                code = -1;
                break;
            }
            switch (code) {
            case 0:
                // payData is set before PayChargeTask starts so the task can read it. payMethod is not
                // changed on this path.
                keChengActivity.payData = rets[1];
                // 支付宝支付
                KeChengActivity.PayChargeTask task = keChengActivity.new PayChargeTask(); // 实例化内部类PayChargeTask
                // 执行支付宝支付的AsyncTask
                KeChengActivity.ChargeArgs param = keChengActivity.new ChargeArgs("alipay");
                // Runs the task through AsyncTaskInstrumentation when it is an AsyncTask, and
                // calls execute directly otherwise.
                if (!(task instanceof AsyncTask)) {                           
                    task.execute(param);}
                else {  
                    AsyncTaskInstrumentation.execute(task, param);
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            // Failures are only printed, and the user sees no message from this runnable.
            e.printStackTrace();
        }
    }
}
