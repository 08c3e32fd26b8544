package com.alnovan.shoppingguide.page.index.category.bean;

import com.dtk.lib_base.entity.BaseResult;

import java.util.List;

/**
 * The answer of {@code r=list/cates}: the level-1 categories with their level-2 lists.
 */
public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}
