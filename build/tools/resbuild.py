#!/usr/bin/env python3
"""resbuild.py: AAR res + app res -> aapt 1 resources APK, R.java files, Robolectric test_config.properties.
usage: resbuild.py --manifest M --res DIR [--assets DIR] --out DIR --gen DIR --test-config FILE [--framework APK] [--max-api N]
                   [--skip-r pkg,pkg] AAR_DIR...   (AAR_DIRs: unpacked AARs, dependents before their dependencies)"""
import argparse, glob, os, shutil, subprocess, sys, time
here = os.path.dirname(os.path.abspath(__file__))
ap = argparse.ArgumentParser()
for a in ('--manifest', '--res', '--out', '--gen', '--test-config'): ap.add_argument(a, required=True)
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--max-api', default='30')
ap.add_argument('--skip-r', default='')
ap.add_argument('--project-packages', default='', help='packages of the project whose R is the app\'s R')
ap.add_argument('--assets', default='', help='the app\'s own assets folder (copied into the merged assets)')
ap.add_argument('--pin', action='append', default=[], help='shipped R.java whose ids must be kept')
ap.add_argument('--r-mode', default='genr', choices=['genr', 'extra-packages'])
ap.add_argument('--r-package', action='append', default=[], help='AAR_DIR=PKG: write that AAR\'s R into PKG instead of its manifest package (relocated classes)')
ap.add_argument('aars', nargs='*')
o = ap.parse_args()
t0 = time.time()
def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(r.stdout); sys.stderr.write(r.stderr)
    if r.returncode: sys.exit(f'failed ({r.returncode}): {" ".join(cmd[:3])} ...')
for d in (o.out, o.gen): shutil.rmtree(d, ignore_errors=True); os.makedirs(d)
libres = os.path.join(o.out, 'libres')
aars = [d for d in o.aars if os.path.isdir(os.path.join(d, 'res'))]
# the app's own res goes through the same rewrite (as 000-*), so it may use aapt2-only syntax too
run([sys.executable, os.path.join(here, 'fixres.py'), '--max-api', o.max_api, '--framework', o.framework, libres]
    + [o.res] + [os.path.join(d, 'res') for d in aars])
if o.r_package:  # aapt 1 refuses an enum <attr> defined twice: a relocated AAR keeps only the attrs no earlier res defines
    import xml.etree.ElementTree as ET
    reloc = {os.path.normpath(m.split('=')[0]) for m in o.r_package}
    seen = set()
    for i, d in enumerate([o.res] + aars):  # fixres wrote input i to libres/{i:03d}-*
        vals = glob.glob(os.path.join(libres, f'{i:03d}-*', 'res', 'values', '*.xml'))
        for x in vals:
            tree = ET.parse(x); root = tree.getroot()
            dup = [e for e in root if e.tag == 'attr' and e.get('name') in seen]
            if i and os.path.normpath(d) in reloc and dup:
                for e in dup: root.remove(e)
                tree.write(x, encoding='utf-8', xml_declaration=True)
        for x in vals: seen.update(e.get('name') for e in ET.parse(x).getroot() if e.tag == 'attr')
t1 = time.time()
apk = os.path.join(o.out, 'resources.ap_'); assets = os.path.join(o.out, 'assets')
if o.assets and os.path.isdir(o.assets): shutil.copytree(o.assets, assets)
else: os.makedirs(assets)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', o.manifest, '-I', o.framework]
if o.pin:  # <public> pins go in the base (first) -S folder
    os.makedirs(os.path.join(o.out, 'pinned', 'values'))
    run([sys.executable, os.path.join(here, 'pubxml.py'), os.path.join(o.out, 'pinned', 'values', 'public.xml')] + o.pin)
    cmd += ['-S', os.path.join(o.out, 'pinned')]
cmd += [x for d in sorted(os.listdir(libres)) if os.path.isdir(os.path.join(libres, d)) for x in ('-S', os.path.join(libres, d, 'res'))]
if o.r_mode == 'extra-packages':
    import re
    pk = sorted({re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1) for d in aars
                 if os.path.isfile(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt'))} - set(o.skip_r.split(',')))
    cmd += ['--extra-packages', ':'.join(pk)]
cmd += ['-A', assets, '-J', o.gen, '--output-text-symbols', o.out, '-F', apk]
run(cmd)
t2 = time.time()
if o.r_mode == 'genr': run([sys.executable, os.path.join(here, 'genr.py'), os.path.join(o.out, 'R.txt'), o.gen, '--skip', o.skip_r]
                            + [x for m in o.r_package for x in ('--r-package', m)] + aars)
pkg = subprocess.run(['aapt', 'dump', 'badging', apk], capture_output=True, text=True).stdout.split("name='")[1].split("'")[0]
app_r = open(os.path.join(o.gen, *pkg.split('.'), 'R.java')).read()
for p in filter(None, o.project_packages.split(',')):  # the project's other packages read the same merged table
    d = os.path.join(o.gen, *p.split('.')); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(app_r.replace(f'package {pkg};', f'package {p};', 1))
os.makedirs(os.path.dirname(o.test_config), exist_ok=True)
with open(o.test_config, 'w') as f:
    f.write(f'android_resource_apk={os.path.abspath(apk)}\nandroid_merged_manifest={os.path.abspath(o.manifest)}\n'
            f'android_merged_assets={os.path.abspath(assets)}\nandroid_custom_package={pkg}\n')
print(f'resbuild: fix {t1-t0:.2f}s, aapt {t2-t1:.2f}s, R+config {time.time()-t2:.2f}s, {len(aars)} AARs with res')
