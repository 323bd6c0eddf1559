package app.cart

/**
 * An entry of an [ItemList].
 */
class CartItem
