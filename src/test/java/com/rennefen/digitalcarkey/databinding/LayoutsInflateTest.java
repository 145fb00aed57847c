/*
 * Builds one test case per layout key in the generated InnerLayoutIdLookup.sKeys map, which is
 * read through reflection. Each case inflates its layout: as the content view for names starting
 * `activity_`, and otherwise against a detached FrameLayout. It then checks that the binding class
 * names follow from the layout name. It also checks that every public final View or ViewBinding
 * field of the base binding is non-null, and that each ToolbarBinding field in the hierarchy holds
 * a root with the toolbar id.
 */
package com.rennefen.digitalcarkey.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every layout the app's DataBinderMapperImpl registers inflates into its Impl with all its base's views and bindings. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsInflateTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws Exception {
        // `sKeys` is static, so it is read with a null receiver below.
        Field keys = Class.forName("com.rennefen.digitalcarkey.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        List<Object[]> out = new ArrayList<>();
        // The TreeMap sorts the tags, so the cases run in a fixed, named order.
        for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) keys.get(null)).entrySet()) {
            String tag = (String) e.getKey();
            // Strips "layout/" and the last two characters, so a tag such as layout/item_car_0
            // becomes the name item_car.
            out.add(new Object[] {tag.substring("layout/".length(), tag.length() - 2), e.getValue()});
        }
        return out;
    }

    private final String name;
    private final int layoutId;

    public LayoutsInflateTest(String name, int layoutId) {
        this.name = name;
        this.layoutId = layoutId;
    }

    @Test
    public void inflatesIntoItsImplWithEveryView() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Activity layouts are attached as a real screen. The others get a parent for their layout
        // params but are not attached.
        ViewDataBinding binding = name.startsWith("activity_")
                ? DataBindingUtil.setContentView(activity, layoutId)
                : DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, new FrameLayout(activity), false);
        assertNotNull(binding);
        StringBuilder camel = new StringBuilder();
        // Turns snake case into Pascal case, so item_car becomes ItemCar, and the classes expected
        // are ItemCarBindingImpl extending ItemCarBinding.
        for (String part : name.split("_")) camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        assertEquals(camel + "BindingImpl", binding.getClass().getSimpleName());
        Class<?> base = binding.getClass().getSuperclass();
        assertEquals(camel + "Binding", base.getSimpleName());
        for (Field f : base.getDeclaredFields()) {
            // Only public final View or ViewBinding fields are checked. Because they are public,
            // reading them needs no accessibility change.
            if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()) && (View.class.isAssignableFrom(f.getType()) || ViewBinding.class.isAssignableFrom(f.getType()))) {
                assertNotNull(f.getName(), f.get(binding));
            }
        }
        // Walks from the Impl class up to, but not including, ViewDataBinding, so that private
        // ToolbarBinding fields declared at any level are found.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == ToolbarBinding.class) {
                    f.setAccessible(true);
                    ToolbarBinding toolbar = (ToolbarBinding) f.get(binding);
                    assertNotNull(f.getName(), toolbar);
                    assertEquals(com.rennefen.digitalcarkey.R.id.toolbar, toolbar.getRoot().getId());
                }
            }
        }
    }
}
