/*
 * Wires an activity, fragment or holder to its layout, views and listeners by reflection from
 * annotations. inject(Object, Class) sets the layout from ContentView, then fills ViewInject
 * fields, then binds event methods. That order matters, because an activity's findViewById only
 * finds views after setContentView has run. The three-argument inject skips the layout step and
 * searches the given root view. Event binding reads the EventBase meta-annotation of each method
 * annotation to get the setter name and listener interface, then installs a dynamic proxy of that
 * interface. Reflection failures are printed and swallowed, so a bad binding leaves a field or
 * listener unset instead of throwing.
 */
package com.belnorex.base.ioc;

import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.EventBase;
import com.belnorex.base.ioc.annotation.ViewInject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc </p>
 * <p><b>Classname:</b> HolyInject </p>
 */
public class HolyInject {

    /**
     * 注解的默认值
     */
    public static final int NULL_LAYOUT = -618;
    /**
     * Uses the same -618 sentinel as NULL_LAYOUT. getAnnotationValue returns NULL_LAYOUT when the
     * annotation is absent, so a title read through it reports -618 in that case too.
     */
    public static final int NULL_TITLE = -618;

    public static void inject(Object holyActivity,Class<?> activityClass) {
        // 注入布局
        injectLayout(holyActivity,activityClass);
        // 注入view
        injectView(holyActivity,activityClass);
        // 注入事件
        injectClick(holyActivity,activityClass);
    }

    /**
     * A null view makes getView fall back to calling findViewById on the receiver itself.
     */
    public static void inject(Object fragmentOrHolder,Class<?> activityClass, View view) {
        // 注入view
        injectView(fragmentOrHolder,activityClass,view);
        // 注入事件
        injectClick(fragmentOrHolder,activityClass,view);
    }

    /**
     * Acts only when the class carries ContentView with a value other than -618. setContentView is
     * found with getMethod, so an inherited public method qualifies, and a failure is only
     * printed.
     */
    public static void injectLayout(Object holyActivity, Class<?> activityClass){
        int layoutId = getAnnotationValue(activityClass, ContentView.class);
        if (layoutId != NULL_LAYOUT){
            try {
                Method method = activityClass.getMethod("setContentView", int.class);
                method.invoke(holyActivity, layoutId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void injectView(Object receiver,Class<?> receiverClass){
        injectView(receiver,receiverClass,null);
    }

    public static void injectView(Object receiver, Class<?> receiverClass,View view) {
        // getDeclaredFields returns only the fields declared on receiverClass, so annotated fields
        // of a superclass are filled only if that superclass is passed as receiverClass.
        Field[] fields = receiverClass.getDeclaredFields();
        for (Field field : fields) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject != null){
                int viewId = viewInject.value();
                try {
                    View v = getView(receiver, receiverClass, view, viewId);
                    if (v != null){
                        // setAccessible allows private fields to be written. A null lookup leaves
                        // the field at its current value.
                        field.setAccessible(true);
                        field.set(receiver,v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void injectClick(Object receiver,Class<?> receiverClass){
        injectClick(receiver,receiverClass,null);
    }

    public static void injectClick(Object receiver,Class<?> receiverClass, View view) {
        // 拿到当前类声明的所有方法
        Method[] methods = receiverClass.getDeclaredMethods();

        // 查找有用有注解的方法
        for (Method method : methods){
            // method.getAnnotations()   获得注解的作用域（有继承作用域）
            // method.getDeclaredAnnotations()  过滤出所有当前声明的注解
            for (Annotation annotation : method.getAnnotations()) {
                // 获得注解
                Class<? extends Annotation> annotationType = annotation.annotationType();

                // 找到注解中的 EventBase
                EventBase base = annotationType.getAnnotation(EventBase.class);
                // Only annotations meta-annotated with EventBase, such as OnClick and OnLongClick,
                // describe a listener; all other annotations are ignored.
                if (base == null) {
                    continue;
                }

                // 提取注解中的设置点击事件的方法名（setOnClickListener）
                String listenerSetter = base.listenerSetter();
                // 提取注解中设置点击事件接口(View.OnClickListener.class)
                Class<?> listenerType = base.listenerType();

                // One try wraps every id of this annotation, so an exception on one id stops the
                // binding of the ids after it for this method.
                try {
                    // 获取一个自定义类型的注解(比如OnClick)
                    // 先拿到该注解中的value方法
                    Method valueMethod = annotationType.getDeclaredMethod("value");

                    // 再去执行这个value方法，获的OnClick的value值(int[] {R.id.test_one, R.id.test_two})
                    int[] viewIds = (int[]) valueMethod.invoke(annotation);

                    // 遍历所有的View
                    for(int viewId : viewIds) {
                        // 查找View
                        View ivView = getView(receiver, receiverClass, view, viewId);
                        // Ids whose lookup returns null, for example an id missing from the
                        // layout, are skipped without binding.
                        if(ivView == null)
                            continue;

                        // 获取View的类
                        Class ivViewClass =  ivView.getClass();

                        // 传入的参数(View.OnClickListener.class)
                        Method clickMethod = ivViewClass.getMethod(listenerSetter, listenerType);

                        // A new handler and a new proxy are made for each view, each carrying the
                        // receiver and the annotated method.
                        EventInvocationHandler handler = new EventInvocationHandler(receiver, method);

                        // 让接口帮我们去实现内(被代理的对象的哪个方法，代理对象处理真实对象的某个方法，然后回调给我们)
                        Object onClickListener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[] {listenerType}, handler);

                        // 将代理的对象设置给系统
                        clickMethod.invoke(ivView, onClickListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls findViewById on the root view when one is given, else on the receiver. The chosen
     * class must expose a public findViewById(int); if it does not, a NoSuchMethodException
     * reaches the caller's catch.
     */
    private static View getView(Object receiver,Class<?> receiverClass, View view, int viewId) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Class<?> findViewClass = receiverClass;
        Object o = receiver;
        if(view!=null){
            findViewClass = view.getClass();
            o = view;
        }

        Method findViewByIdMethod =  findViewClass.getMethod("findViewById", int.class);
        return (View) findViewByIdMethod.invoke(o, viewId);
    }

    /**
     * Reads the int value() of annotationClass on the class reflectively. It returns -618 when the
     * annotation is absent or when the read fails.
     */
    public static <A extends Annotation> int getAnnotationValue(Class<?> inject,Class<A> annotationClass ){
        int value = NULL_LAYOUT;
        A annotation = inject.getAnnotation(annotationClass);
        if (annotation != null){
            Class<? extends Annotation> type = annotation.annotationType();
            try {
                Method declaredMethod = type.getDeclaredMethod("value");
                value = (int)declaredMethod.invoke(annotation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }
}
