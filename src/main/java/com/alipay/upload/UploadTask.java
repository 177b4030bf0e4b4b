/*
 * Runs one report on a worker thread: a new Reporter is initialised with the context and params,
 * then UpdateId receives the shared Collector.strMap. Any Throwable from either step is caught and
 * logged rather than escaping run.
 */
package com.alipay.upload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UploadTask implements Runnable {
    private final Context context;
    private final Map params;
    final Collector collector;

    UploadTask(Collector collector, Context context, Map params) {
        this.collector = collector;
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        try {
        	 Reporter reporter = new Reporter();
             reporter.Init(this.context, this.params);
             // UpdateId is reached only if Init returns normally.
             reporter.UpdateId(this.context, Collector.strMap);
        } catch (Throwable throwable) {
        	// log the truncated ids together with the stack trace
        	List<String> msg = new ArrayList();
        	// An id is logged as its first 20 characters, and only when it is longer than 20;
        	// shorter or absent ids are left out.
        	if(this.params.get("tid") != null && ((String)this.params.get("tid")).length() > 20){
        		msg.add(((String)this.params.get("tid")).substring(0, 20));
        	}
        	
        	if(this.params.get("utdid")!= null && ((String)this.params.get("utdid")).length() > 20){
        		msg.add(((String)this.params.get("utdid")).substring(0, 20));
        	}
        	
        	// The stack trace is always added after any ids.
        	msg.add(ErrorLogger.getStackString(throwable));
        	ErrorLogger.logMessage(msg);
        }

    }
}
