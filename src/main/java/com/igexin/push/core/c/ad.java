/*
 * Its a() passes h.a(), this.d, 2 and f.y to h.access$5600, then calls util.f.e() when util.f.c()
 * is null or at most five characters long.
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {
  final h a;
  
  ad(final h owner) {
    this.a = owner;
  }
  
  @Override
  public void a() {
    h.access$5600(h.a(), this.d, 2, com.igexin.push.core.f.y);
    String value = com.igexin.push.util.f.c();
    if (value == null || value.length() <= 5) {
      com.igexin.push.util.f.e();
    }
  }
}
