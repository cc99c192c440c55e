/*
 * Marks methods with an int value. RUNTIME retention keeps the annotation readable by reflection
 * while the app runs.
 */
package eagle.smartapp.earn.daily.cash.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    int value();

}
