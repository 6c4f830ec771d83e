/*
 * Its a() calls h.access$5600 with h.a(), this.d, 32 and the string form of f.M.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d {
  final h a;
  
  v(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 32, String.valueOf(com.igexin.push.core.f.M));
  }
}
