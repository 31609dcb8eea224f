/*
 * Checks every constant in the generated R classes under Robolectric. Each test hands one nested R
 * class to eachField, which reads each static int id, asserts its resource name resolves to
 * package:type/field, then passes name and id to a per-type lambda that loads or inflates the
 * resource.
 */
package com.anythink.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** For each field of an R class: the packaged resources name it by its type and field, then it loads. */
    private void eachField(Class<?> type, BiConsumer<String, Integer> load) throws IllegalAccessException {
        Field[] fields = type.getFields();
        // An empty R class fails here instead of passing with nothing checked.
        assertTrue(fields.length > 0);
        for (Field field : fields) {
            // Fields are static, so the instance argument is null.
            int id = field.getInt(null);
            assertEquals("com.anythink.sdk.core:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(id));
            load.accept(field.getName(), id);
        }
    }

    @Test
    public void colorsLoadAndHexNamesKeepTheirValue() throws Exception {
        eachField(R.color.class, (name, id) -> {
            int color = res.getColor(id, null);
            // With no underscore, lastIndexOf is -1 and the whole name is tried as hex.
            String hex = name.substring(name.lastIndexOf('_') + 1);
            if (hex.matches("[0-9a-f]{6}|[0-9a-f]{8}")) {
                // Six digits get opaque alpha: "x_1a2b3c" expects 0xff1a2b3c. Long.parseLong
                // avoids overflow above 7fffffff, and the int cast yields the negative ARGB value.
                assertEquals(name, (int) Long.parseLong(hex.length() == 6 ? "ff" + hex : hex, 16), color);
            }
        });
    }

    @Test
    public void dimensLoad() throws Exception {
        eachField(R.dimen.class, (name, id) -> assertTrue(name, res.getDimension(id) > 0));
    }

    @Test
    public void drawablesLoad() throws Exception {
        eachField(R.drawable.class, (name, id) -> assertNotNull(name, res.getDrawable(id, null)));
    }

    @Test
    public void idsAreNamed() throws Exception {
        // No loader is needed, so only the name check in eachField runs.
        eachField(R.id.class, (name, id) -> { });
    }

    @Test
    public void layoutsInflate() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent returns the layout's own root view, which must be a
        // FrameLayout.
        eachField(R.layout.class, (name, id) -> assertTrue(name, inflater.inflate(id, null) instanceof FrameLayout));
    }

    @Test
    public void stringsLoad() throws Exception {
        eachField(R.string.class, (name, id) -> assertFalse(name, res.getString(id).isEmpty()));
    }

    @Test
    public void stylesApply() throws Exception {
        // Passes as long as applying the style throws nothing.
        eachField(R.style.class, (name, id) -> res.newTheme().applyStyle(id, true));
    }
}
