/*
 * Its a() calls h.access$5600 with h.a(), this.d, 17 and the string form of f.R.
 */
package com.igexin.push.core.c;

class o extends com.igexin.push.b.d {
  final h a;
  
  o(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 17, String.valueOf(com.igexin.push.core.f.R));
  }
}
