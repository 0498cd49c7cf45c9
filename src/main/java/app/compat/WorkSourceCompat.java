/*
 * Resolves WorkSource's add(int) and add(int, String) by reflection once, at class load, and keeps
 * them in public fields that are null where the lookup fails. It also caches whether the app holds
 * the UPDATE_DEVICE_STATS permission: the check runs on the first call with a non-null context,
 * and later calls return the stored answer.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.WorkSource;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public abstract class WorkSourceCompat {
	
	/**
	 * Null when WorkSource has no public add(int); callers must check before invoking.
	 */
	public static final Method addUidMethod;
	
	/**
	 * Null when add(int, String) cannot be found; callers must check before invoking.
	 */
	public static final Method addUidTagMethod;
	
	/**
	 * Null means not yet checked; hasUpdateDeviceStatsPermission sets it once and reads it while
	 * holding the class lock.
	 */
	public static Boolean hasPermissionCache = null;
	
	static {

        android.os.Process.myUid();

        Method addMethod = null;
        try {
            addMethod = WorkSource.class.getMethod("add", int.class);
        } catch (Exception e) {
            addMethod = null;
        }
        addUidMethod = addMethod;
		

        Method addWithTagMethod = null;
        try {
            addWithTagMethod = WorkSource.class.getMethod("add", int.class, String.class);
        } catch (Exception e) {
            addWithTagMethod = null;
        }
        addUidTagMethod = addWithTagMethod;
		

        // The remaining lookups only probe for the methods; their results are not kept.
        try {
			WorkSource.class.getMethod("size");
        } catch (Exception e) {
        }
		

        try {
			WorkSource.class.getMethod("get", int.class);
        } catch (Exception e) {
        }
		

        try {
			WorkSource.class.getMethod("getName", int.class);
        } catch (Exception e) {
        }
		
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {			
			try {
				WorkSource.class.getMethod("createWorkChain");
			} catch (Exception e) {
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {			
			try {
				Class.forName("android.os.WorkSource$WorkChain").getMethod("addNode", int.class, String.class);
			} catch (Exception e) {
			}
		}		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			try {
				WorkSource.class.getMethod("isEmpty").setAccessible(true);
			} catch (Exception e) {
			}
			
		

        hasPermissionCache = null;
    }
	
	public static synchronized boolean hasUpdateDeviceStatsPermission(Context context) {
		
		if (hasPermissionCache != null)
			return hasPermissionCache;
		
		// A null context returns false without caching, so a later call with a real context still
		// performs the check.
		if (context == null)
			return false;
		
		hasPermissionCache = (ContextCompat.checkSelfPermission(context, "android.permission.UPDATE_DEVICE_STATS") == PackageManager.PERMISSION_GRANTED);
				
		return hasPermissionCache;
		
	}

	
}
