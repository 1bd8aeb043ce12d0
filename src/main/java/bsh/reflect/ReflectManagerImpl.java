package bsh.reflect;

import bsh.ReflectManager;

import java.lang.reflect.AccessibleObject;
import java.security.AccessControlException;

/**
 * Makes reflected members accessible. Returns false when the object is not an
 * AccessibleObject or when the security manager denies "suppressAccessChecks".
 */

public class ReflectManagerImpl extends ReflectManager
{
   public boolean setAccessible(Object ao) 
   {
       try {
           // Objects that are not AccessibleObject return false without any access attempt.
           if (!(ao instanceof AccessibleObject))
               return false;
           ((AccessibleObject) ao).setAccessible(true);
           return true;
       } catch (AccessControlException p) {
           // Only a denial that names suppressAccessChecks becomes false; other access-control
           // failures are rethrown.
           if (p.getMessage() != null && 
               p.getMessage().indexOf("suppressAccessChecks") > -1) {
               return false;
           }
           throw p;
       }
   }
}
