/*
 * Reports monitoring events for one app key: success and failure alarms, counter values and stat
 * measurements each go to a matching method of AppMonitor.monitor, with the args map as the last
 * argument. Each public method copies its parameters into finals, so the anonymous Runnable can
 * read them later on the executor thread. The args map is filled once in the constructor and only
 * read afterwards, so every call on an instance carries the same app key.
 */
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
 * or passed on. Otherwise the call is wrapped in a Runnable and handed to AppMonitor.commitExecutor.
 */
public class KeyedAppMonitor {

	/**
	 * Holds the app key under LogField.APPKEY. This same map instance is passed along with every
	 * commit.
	 */
	private Map<String,String> args = new HashMap<String,String>();
	
	/**
	 * Protected, so only subclasses and classes in this package can create one. The key is stored
	 * under the toString() name of LogField.APPKEY.
	 */
	protected KeyedAppMonitor(String appKey){
		args.put(LogField.APPKEY.toString(), appKey);
	}
	
	/**
	 * alarm_commitSuccess1 takes no extra argument. The overload below with arg goes through
	 * alarm_commitSuccess2 instead.
	 */
	public void commitSuccess(final String module,final String monitorPoint){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						// Throwable is caught so that a failure inside the Runnable is logged
						// under "APTrack" instead of leaving run().
						AppMonitor.monitor.alarm_commitSuccess1(module,monitorPoint,args);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	public void commitSuccess(final String module,final String monitorPoint,final String arg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.alarm_commitSuccess2(module,monitorPoint,arg,args);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	/**
	 * errorCode and errorMsg are passed on unchanged. The overload below that adds arg uses
	 * alarm_commitFail2.
	 */
	public void commitFail(final String module,final String monitorPoint,final String errorCode,final String errorMsg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.alarm_commitFail1(module,monitorPoint,errorCode,errorMsg,args);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	public void commitFail(final String module,final String monitorPoint,final String errorCode,final String errorMsg,final String arg){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.alarm_commitFail2(module,monitorPoint,errorCode,errorMsg,arg,args);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	
	/**
	 * The value is passed through as a double, unchanged.
	 */
	public void commit(final String module, final String monitorPoint, final double value){
		// Sends a counter value with no dimensions. Only RemoteException is caught here, so any
		// other exception thrown by counter_commit1 leaves run().
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.counter_commit1(module,monitorPoint,value,args);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	public void commit(final String module, final String monitorPoint, final String arg, final double value){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.counter_commit2(module,monitorPoint,arg, value,args);
					}catch(Throwable e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	
	/**
	 * Sends a stat with dimensions and a single double value. dimensionValues is passed as given,
	 * with no check.
	 */
	public void commit(final String module, final String monitorPoint, final DimensionValueSet dimensionValues, final double value){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.stat_commit2(module,monitorPoint,dimensionValues,value,args);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
	
	/**
	 * Sends a stat with both a dimension set and a measure set, passed as given to stat_commit3.
	 * Like the other stat overload, it catches only RemoteException.
	 */
	public void commit(final String module, final String monitorPoint, final DimensionValueSet dimensionValues, final MeasureValueSet measureValues){
		if(AppMonitor.checkInit()){
			Runnable command = new Runnable(){
				public void run() {
					try {
						AppMonitor.monitor.stat_commit3(module,monitorPoint,dimensionValues,measureValues,args);
					}catch(RemoteException e){
						UtLogger.logThrowable("APTrack", null, e);
					}
				}

			};
			AppMonitor.commitExecutor.execute(command);
		}
	}
	
}
