package com.fenbevex.tusky.entity

/**
 * The element of the list EntityListTypeToken types for Gson. The first commit names it only there
 * and calls none of its members, so it has none.
 */
class EntityItem
