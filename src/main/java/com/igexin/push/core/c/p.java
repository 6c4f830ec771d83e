/*
 * Its a() calls h.access$5600 with h.a(), this.d, 18 and the string form of f.T.
 */
package com.igexin.push.core.c;

class p extends com.igexin.push.b.d {
  final h a;
  
  p(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 18, String.valueOf(com.igexin.push.core.f.T));
  }
}
