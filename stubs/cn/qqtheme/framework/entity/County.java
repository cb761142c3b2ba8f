// Replacement for AndroidPicker's County entity.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
