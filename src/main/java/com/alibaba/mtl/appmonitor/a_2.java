package com.alibaba.mtl.appmonitor;

import android.os.RemoteException;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.log.model.LogField;

import java.util.HashMap;
import java.util.Map;

import unnamed.UtLogger;

/**
 * Every commit method first checks AppMonitor.checkInit(). If that returns false, nothing is built
 * or passed on. Otherwise the call is wrapped in a Runnable and handed to AppMonitor.a_3.a.
 */
public class a_2 {

	/**
	 * Holds the app key under LogField.APPKEY. This same map instance is passed along with every
	 * commit.
	 */
	private Map<String,String> a = new HashMap<String,String>();
	
	protected a_2(String appKey){
		a.put(LogField.APPKEY.toString(), appKey);
	}
	
	public void commitSuccess(final String module,final String monitorPoint){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						// Throwable is caught so that a failure inside the Runnable is logged
						// under "APTrack" instead of leaving run().
						AppMonitor.b_3.alarm_commitSuccess1(module,monitorPoint,a);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	public void commitSuccess(final String module,final String monitorPoint,final String arg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.alarm_commitSuccess2(module,monitorPoint,arg,a);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	public void commitFail(final String module,final String monitorPoint,final String errorCode,final String errorMsg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.alarm_commitFail1(module,monitorPoint,errorCode,errorMsg,a);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	public void commitFail(final String module,final String monitorPoint,final String errorCode,final String errorMsg,final String arg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.alarm_commitFail2(module,monitorPoint,errorCode,errorMsg,arg,a);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	
	/**
	 * The value is passed through as a double, unchanged.
	 */
	public void commit(final String module, final String monitorPoint, final double value){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.counter_commit1(module,monitorPoint,value,a);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	public void commit(final String module, final String monitorPoint, final String arg, final double value){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.counter_commit2(module,monitorPoint,arg, value,a);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	
	public void commit(final String module, final String monitorPoint, final DimensionValueSet dimensionValues, final double value){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.stat_commit2(module,monitorPoint,dimensionValues,value,a);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
	
	public void commit(final String module, final String monitorPoint, final DimensionValueSet dimensionValues, final MeasureValueSet measureValues){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.b_3.stat_commit3(module,monitorPoint,dimensionValues,measureValues,a);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.a_3.a(command);
		}
	}
	
}
