/*
 * Sets out the storage operations: save or delete single objects or collections, query by id,
 * fetch all rows of an entity class, filter by an expression string (optionally capped at a
 * count), and clear an entity class's table.
 */
package com.dalviro.tianxing.Utils;

import java.util.Collection;
import java.util.List;

public  interface IOpenHelper {
    /**保存实体类对象*/
    public void save(Object entity);
    /**保存集合*/
    public void saveAll(Collection entities);
    /**通过ID查询数据库*/
    public <T> T queryById(Class<T> entityClass,Object id);
    /**查询表中的所有数据*/
    public <T> List<T> queryAll(Class<T> entityClass);
    /**根据表达式查询数据库数据*/
    public <T> List<T> queryAll(Class<T> entityClass,String expressions);
    /**根据表达式查询数据库部分数据*/
    public <T> List<T> queryAll(Class<T> entityClass,String expressions,int num);
    /**根据含有ID属性字段删除数据库数据*/
    public void delete(Object entity);
    /**根据集合删除数据库数据*/
    public void deleteAll(Collection entities);
    /**根据表名删除数据表*/
    public void clear(Class entityClass);
}
