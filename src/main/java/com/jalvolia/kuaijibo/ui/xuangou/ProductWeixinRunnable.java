/*
 * Collects address, lesson, invoice and product details from the product page into one request and
 * records it as payInformation before sending. On a "0" reply it also sets payMethod to "wx"
 * before launching the charge task. Other replies do nothing, and any exception only prints a
 * stack trace.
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

/**
 * Builds a WeChat ("wx") payment request, sends it, and on success starts PayChargeTask with the
 * returned charge data.
 */
class ProductWeixinRunnable implements Runnable {
	
	final ProductDescActivity activity;
	
	ProductWeixinRunnable(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			AccountApi payment = new AccountApi();  
			PayInformation pinfo = new PayInformation();
			Metadata meta = new Metadata();
			meta.setAddress(activity.address.getLocalstreet());
			meta.setAddressName(activity.address.getName());
			meta.setAddressPhone(activity.address.getPhoneNumber());
			meta.setBookTime(activity.lesson.getLesDate());
			meta.setCourseId(activity.lesson.getLesCycle());
			meta.setDeliveryTime("");
			meta.setDescription(ProductDescActivity.chosenProduct.getDesc());
			// Invoice type becomes unitOrPerson followed by unitAddress in brackets; for example,
			// "A" and "B" give "A(B)".
			meta.setInvoceTpye(activity.unitOrPerson + "(" + activity.unitAddress + ")");
			meta.setTeacherId(ProductDescActivity.chosenProduct.getTeacherId());
			
			// pinfo.setUserId comes first; the fields that follow are read from activity.address,
			// activity.lesson and the static chosenProduct, so all three must be set before this
			// runs.
			pinfo.setUserId(UserStore.getUserId(activity));
			pinfo.setApplyType("3");		
			// Without an IMEI, the current date-time string is sent as the machine id.
			String machineid = DeviceInfo.getPhoneIMEI(activity);
			if(machineid == null){
				machineid = DeviceInfo.getDateTime();
			}
			pinfo.setMachineId(machineid);
			pinfo.setAppCode("KJB");
			// orderNumber comes from ConsumeRunnable's status "0" reply; while it is null, trim
			// throws and the run stops in the catch.
			pinfo.setOrderNumber(activity.orderNumber.trim());
			pinfo.setProductName(ProductDescActivity.chosenProduct.getName());
			pinfo.setProductBody(ProductDescActivity.chosenProduct.getDesc());
			pinfo.setProductPrice(ProductDescActivity.chosenProduct.getPrice());
			pinfo.setCouponPrice("0");
			// The pay price equals the product price and the coupon price is "0", so no discount
			// is applied.
			pinfo.setPayPrice(ProductDescActivity.chosenProduct.getPrice());
			pinfo.setChannel("wx");
			pinfo.setClientIp(CommonUtils.getLocalIpAddress(activity));
			pinfo.setDescription(ProductDescActivity.chosenProduct.getDesc());
			pinfo.setMetadata(meta);
			pinfo.setProductId(ProductDescActivity.chosenProduct.getId());
			pinfo.setUserMobile(activity.address.getPhoneNumber());
			
			activity.payInformation = pinfo; 
			
			String paystr = payment.payMoney(pinfo).toString();
			// Splitting "0#xyz" on '#' gives status "0" and the charge data "xyz" in parts[1]; a
			// success reply with no '#' makes parts[1] throw, which the catch absorbs.
			String [] parts=paystr.split("#");
			String status = parts[0];
			// Server "0" stays "0", "-1" becomes "1" and anything else becomes "-1"; only "0"
			// reaches real work in the switch.
			if(status.equals("0")){
				status = "0";	
			}
			else if (status.equals("-1")) {
				status = "1";	
			}
			else {
				status = "-1";	
			}
			switch (status) {
			case "0":
				activity.payMethod= "wx"; 
				activity.chargeData = parts[1];
				ProductDescActivity.PayChargeTask task = activity.new PayChargeTask();
				ProductDescActivity.ChargeArgs[] params = {activity.new ChargeArgs("wx")};
				if (!(task instanceof AsyncTask)) {
					task.execute(params);
				} else {
					AsyncTaskInstrumentation.execute(task, params);
				}
				break;
			case "1":

				break;
			case "-1":
				
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
