#!/usr/bin/env python3
"""Unpacks the AARs that libs/pom.xml copied to TARGET/aar-files: each whole into TARGET/aar/<artifactId>,
and its classes.jar and libs/*.jar into TARGET/classes (test-only AARs into TARGET/test-aar-classes).
Usage: unpack.py TARGET"""
import io, os, sys, zipfile

TARGET = sys.argv[1]
TEST_ONLY = ('monitor', 'espresso-idling-resource')
for name in sorted(os.listdir(os.path.join(TARGET, 'aar-files'))):
    artifact = name[:-4]
    folder = os.path.join(TARGET, 'aar', artifact)
    if os.path.isdir(folder):
        continue
    classes = os.path.join(TARGET, 'test-aar-classes' if artifact in TEST_ONLY else 'classes')
    with zipfile.ZipFile(os.path.join(TARGET, 'aar-files', name)) as aar:
        aar.extractall(folder)
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        if not member.endswith('/') and not member.endswith(('MANIFEST.MF', '.SF', '.RSA', '.DSA')):
                            jar.extract(member, classes)
