/*
 * Inflates every generated view-binding class found among the compiled classes through a themed
 * inflater, and fails naming any binding whose root view comes back null.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout inflates through its binding class with the app theme: views, types and ids agree. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends AppTestSupport {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app is wrapped in AppTheme so that layouts resolving theme attributes inflate as
        // they do in the running app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.AppTheme));
        // The relative path only resolves from the module root after compilation; a missing
        // directory gives null and fails the next assertion.
        File[] classes = new File("target/classes/com/lanvitor/app/databinding").listFiles((d, n) -> n.endsWith("Binding.class"));
        assertNotNull(classes);
        for (File file : classes) {
            Class<?> type = Class.forName("com.lanvitor.app.databinding." + file.getName().replace(".class", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }
}
