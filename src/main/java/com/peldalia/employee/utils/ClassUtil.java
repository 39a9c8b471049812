/*
 * Finds by reflection the ViewModel class that an object's direct superclass was given as a type
 * argument, as in a class extending Base<MyViewModel>. Only the immediate generic superclass is
 * examined, not deeper ancestors.
 */
package com.peldalia.employee.utils;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Class帮助类
 */
public class ClassUtil {

    //    获取ViewModel
    public static <T> Class<T> getViewModel(Object object){
        Class<T> viewModelClass = getGenericClass(object.getClass(), AndroidViewModel.class);
        // Returns null when no type argument is an AndroidViewModel subclass, or when the match is
        // AndroidViewModel itself.
        if (viewModelClass != null && viewModelClass != AndroidViewModel.class){
            return viewModelClass;
        }
        return null;
    }

    private static <T> Class<T> getGenericClass(Class<?> clz, Class<?> assignableClass) {
        Type type = clz.getGenericSuperclass();
        if (type != null && type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            // Type arguments are checked in declaration order and the first assignable one is
            // returned.
            for (Type supType : types) {
                Class<T> cl = (Class<T>) supType;
                if (assignableClass.isAssignableFrom(cl)) {
                    return cl;
                }
            }
        }
        return null;
    }

}
